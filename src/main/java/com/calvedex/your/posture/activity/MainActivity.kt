/*
 * Builds the home screen by pairing each app_names entry with a logo drawable by index, listing
 * the pairs vertically and starting PostureActivity from the start button. The same appList also
 * fills the horizontal list in the dialog that Back opens, so onCreate must have run before
 * onBackPressed.
 */
package com.calvedex.your.posture.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager

import com.calvedex.your.posture.R
import com.calvedex.your.posture.adapter.AdsAdapter
import com.calvedex.your.posture.adapter.AdsDialogAdapter
import com.calvedex.your.posture.model.AppList

import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.dialog_exit.view.*

class MainActivity : AppCompatActivity() {
    private lateinit var appList: List<AppList>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val logos = intArrayOf(R.drawable.app_1, R.drawable.app_2, R.drawable.app_3)
        // Name i takes logos[i], so app_names may hold at most three entries; a fourth would throw
        // ArrayIndexOutOfBoundsException, while fewer entries leave some logos unused.
        appList = resources.getStringArray(R.array.app_names).mapIndexed { i, name -> AppList(name, logos[i]) }

        btnStart.setOnClickListener {
            startActivity(Intent(this@MainActivity, PostureActivity::class.java))
        }
        rvApps.layoutManager = LinearLayoutManager(this)
        rvApps.adapter = AdsAdapter(this, appList)
    }

    // Back offers the other apps once more before leaving.
    override fun onBackPressed() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_exit, null)
        dialogView.rvDialogApps.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        dialogView.rvDialogApps.adapter = AdsDialogAdapter(this, appList)
        val alertDialog = AlertDialog.Builder(this).setView(dialogView).create()
        // Exit dismisses the dialog first, then finishAffinity closes this activity and those
        // below it sharing its affinity; Stay only dismisses, leaving the activity running.
        dialogView.btnExit.setOnClickListener {
            alertDialog.dismiss()
            finishAffinity()
        }
        dialogView.btnStay.setOnClickListener { alertDialog.dismiss() }
        alertDialog.show()
    }
}
