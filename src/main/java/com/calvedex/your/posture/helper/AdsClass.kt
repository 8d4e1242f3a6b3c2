/*
 * Holds one interstitial for an activity. loadFullscreenAds creates and requests it, and
 * showInterstitial shows it only once loaded, so it does nothing before a load.
 */
package com.calvedex.your.posture.helper

import android.app.Activity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.calvedex.your.posture.R

class AdsClass(private val activity: Activity) {
    private var interstitialAd: InterstitialAd? = null

    fun loadFullscreenAds() {
        interstitialAd = InterstitialAd(activity)
        interstitialAd!!.loadAd(AdRequest.Builder().addTestDevice(activity.getString(R.string.test_id)).build())
    }

    // Shows nothing until the interstitial has loaded.
    fun showInterstitial() {
        if (interstitialAd?.isLoaded == true) {
            interstitialAd!!.show()
        }
    }
}
