// Stand-in for the Google Mobile Ads SDK's AdRequest: only what this app calls. It reaches no
// network and carries nothing to an ad server.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun addTestDevice(deviceId: String): Builder = this

        fun build(): AdRequest = AdRequest()
    }
}
