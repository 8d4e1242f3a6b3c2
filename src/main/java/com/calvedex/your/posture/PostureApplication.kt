package com.calvedex.your.posture

import android.app.Application

/**
 * Keeps the application instance, so helpers such as ConnectivityReceiver reach a context without
 * being handed one.
 */
class PostureApplication : Application() {
    companion object {
        lateinit var instance: PostureApplication
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}
