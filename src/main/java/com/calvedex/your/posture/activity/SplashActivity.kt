package com.calvedex.your.posture.activity

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.widget.Button

import com.calvedex.your.posture.R
import com.calvedex.your.posture.helper.AdsClass

import java.io.IOException

import org.jsoup.Jsoup

class SplashActivity : AppCompatActivity() {
    /**
     * This lives in the companion so ShowDetailActivity can still show the interstitial loaded
     * here after the splash has finished.
     */
    companion object {
        @JvmStatic
        var adsClass: AdsClass?=null
    }

    //    variable for current version
    private var currentVersion: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Fullscreen ad loading starts before the version check, so a later screen may find the
        // interstitial already loaded.
        adsClass=AdsClass(this)
        adsClass!!.loadFullscreenAds()

        // If the package lookup fails, currentVersion keeps its initial empty string.
        try {

//            get current version from app
            currentVersion = packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
//        execute function for get version play store
        GetVersionCode().execute()
    }

    // Get Version Code at Background Thread
    inner class GetVersionCode : AsyncTask<Void?, String?, String?>() {
        /**
         * This runs off the main thread because it fetches the store listing over the network,
         * with a 30-second timeout. It returns null when the request throws an IOException or no
         * element with Current Version text is found.
         */
        override fun doInBackground(vararg params: Void?): String? {
            var newVersion: String? = null
            try {
//                get version play store
                val document =
                    Jsoup.connect("https://play.google.com/store/apps/details?id=$packageName&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                if (document != null) {
                    val elements = document.getElementsContainingOwnText("Current Version")
                    // Each sibling's text overwrites newVersion, so the last sibling of the last
                    // matching element wins.
                    for (ele in elements) {
                        if (ele.siblingElements() != null) {
                            val siblings = ele.siblingElements()
                            for (sibling in siblings) {
                                newVersion = sibling.text()
                            }
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return newVersion
        }

        /**
         * This runs on the main thread, so it may inflate views and start activities. Every path
         * except Yes opens MainActivity and finishes the splash.
         */
        override fun onPostExecute(onlineVersion: String?) {
            super.onPostExecute(onlineVersion)
//            offer an update only if a play store version was found and it is newer than the installed one

            if (onlineVersion != null && !onlineVersion.isEmpty()) {
                //You should update your app
                val current = currentVersion!!.split(".").map { it.toIntOrNull() ?: 0 }
                val online = onlineVersion.split(".").map { it.toIntOrNull() ?: 0 }
                val order = (0 until maxOf(current.size, online.size))
                    .map { current.getOrElse(it) { 0 }.compareTo(online.getOrElse(it) { 0 }) }.firstOrNull { it != 0 } ?: 0
                if (order < 0) {
                    val dialogView = layoutInflater.inflate(R.layout.dialogtitel, null)

                    val btnno =
                        dialogView.findViewById<Button>(R.id.btnno)
                    val btnyes = dialogView
                        .findViewById<Button>(R.id.btnyes)
                    val dialogBuilder = AlertDialog.Builder(this@SplashActivity)
                    dialogBuilder.setView(dialogView)
                    // Because the dialog is not cancelable, back presses and outside taps do
                    // nothing. Only the two buttons close it.
                    dialogBuilder.setCancelable(false)
                    val alertDialog = dialogBuilder.create()
                    alertDialog.show()
                    btnno?.setOnClickListener(object : View.OnClickListener {
//                        if user click No Button then it will close dialog and open Main Activity and Finish Current Activity
                        override fun onClick(v: View?) {
                            alertDialog.dismiss()
                            val intent = Intent(this@SplashActivity, MainActivity::class.java)
                            startActivity(intent)
                            finish()
                        }
                    })
                    // Yes opens the store listing but neither starts MainActivity nor finishes
                    // this activity.
                    btnyes?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
//                        if user click Yes Button then it will open market and dismiss this dialog
                            alertDialog.dismiss()
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=$packageName")
                                )
                            )
                        }
                    })
                } else {
//                if the play store version is not newer then it will open Main Activity and Finish Current Activity
                    val intent = Intent(this@SplashActivity, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            } else {
//                if no play store version was found then it will open Main Activity and Finish Current Activity
                val intent = Intent(this@SplashActivity, MainActivity::class.java)
                startActivity(intent)
                finish()
            }
            // This is logged on every path, after navigation has already been started.
            Log.d(
                "update",
                "Current version $currentVersion" + "playstore version " + onlineVersion
            )
        }
    }
}
