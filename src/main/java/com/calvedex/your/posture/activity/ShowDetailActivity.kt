/*
 * Shows one of nine bundled HTML pages in a WebView, picked by the integer "position" extra, with
 * an AdMob banner below it when a connection is reported. On opening, it also asks the AdsClass
 * held by SplashActivity to show an interstitial. Pressing back goes to PostureActivity rather
 * than to the previous screen.
 */
package com.calvedex.your.posture.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebViewClient

import com.google.android.gms.ads.AdRequest
import com.calvedex.your.posture.R
import com.calvedex.your.posture.helper.ConnectivityReceiver

import kotlinx.android.synthetic.main.activity_show_detail.*

class ShowDetailActivity : AppCompatActivity() {
    lateinit var url:String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_detail)
        // A missing extra reads as 0, so the first page is the default. A value outside 0 to 8
        // leaves url unassigned, and the lateinit read in loadUrl then throws.
        val i=intent.getIntExtra("position",0)

        if (i==0){
        url="file:///android_asset/Custompage582946/index.html"

        }
        else if (i==1){
            url="file:///android_asset/Custompage582950/index.html"
        }
        else if (i==2){
            url="file:///android_asset/Custompage582974/index.html"

        }
        else if (i==3){
            url="file:///android_asset/Custompage582971/index.html"
        }
        else if (i==4){
            url="file:///android_asset/Custompage582966/index.html"
        }
        else if (i==5){
            url="file:///android_asset/Custompage582960/index.html"
        }
        else if (i==6){
            url="file:///android_asset/Custompage582957/index.html"
        }
        else if (i==7){
            url="file:///android_asset/Custompage582952/index.html"
        }
        else if (i==8){
            url="file:///android_asset/Custompage582951/index.html"
        }

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(WebViewClient())
        var webSettings: WebSettings = webView.getSettings()
        webSettings.javaScriptEnabled
        webSettings.builtInZoomControls = false

        webView.loadUrl(url)
        webView.isLongClickable=false
        if (ConnectivityReceiver.isConnected()){
            adView.visibility=View.VISIBLE
            var adRequest: AdRequest = AdRequest.Builder().addTestDevice(resources.getString(R.string.test_id)).build()
            adView.loadAd(adRequest)
        }
        else{
            // GONE rather than INVISIBLE, so the banner takes no layout space while offline.
            adView.visibility=View.GONE
        }
        // adsClass stays null until SplashActivity.onCreate has run in this process.
        if (SplashActivity.adsClass!=null){
            SplashActivity.adsClass?.showInterstitial()
        }

    }

    override fun onBackPressed() {
        startActivity(Intent(this@ShowDetailActivity, PostureActivity::class.java))
        finish() }
}
