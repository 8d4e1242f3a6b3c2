// Stand-in for the Google Mobile Ads SDK's full-screen ad: it counts as loaded once asked to
// load, reaches no network and shows nothing.
package com.google.android.gms.ads

import android.content.Context

class InterstitialAd(context: Context) {
    var isLoaded = false
        private set

    fun loadAd(request: AdRequest) {
        isLoaded = true
    }

    fun show() {}
}
