package com.calvedex.your.posture.helper

import android.content.Context
import android.net.ConnectivityManager

import com.calvedex.your.posture.PostureApplication

object ConnectivityReceiver {
    /** True when the system reports an active network that is connected. */
    fun isConnected(): Boolean {
        val cm = PostureApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo?.isConnected == true
    }
}
