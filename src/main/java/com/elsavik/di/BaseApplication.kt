/*
 * Builds the Dagger graph through DaggerApplication and, at startup, prepares a local streamer
 * Server on a free port. onCreate takes a port from ServerSocket(0), closes that socket and hands
 * the port to Server. onTerminate closes the server's connections.
 */
package com.elsavik.di

import android.content.Context

import dagger.android.AndroidInjector
import dagger.android.DaggerApplication

import java.net.ServerSocket

import org.readium.r2.streamer.server.Server

class BaseApplication : DaggerApplication() {

    companion object {
        /**
         * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var instance: BaseApplication
            private set
    }

    var localPort: Int = 0
        private set

    private var portSocket: ServerSocket? = null
    var server: Server? = null
        private set


    override fun onCreate() {
        super.onCreate()
        instance = this

        // If any step throws, the trace is printed and startup continues, with localPort possibly
        // 0 and server null.
        try {
            // Grab a free port, release it and hand it to the local server
            portSocket = ServerSocket(0)
            portSocket!!.reuseAddress = true
            localPort = portSocket!!.localPort
            portSocket?.localPort
            portSocket?.close()
            server = Server(localPort, applicationContext)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun getInstance(): BaseApplication = instance

    override fun onTerminate() {
        super.onTerminate()
        server?.closeAllConnections()
        server = null
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        return DaggerAppComponent.builder()
            .application(this)
            .build()
    }

}

val Context.resolver get() = applicationContext.contentResolver
