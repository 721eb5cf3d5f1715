package com.appsflyer

import android.content.Context

// Stand-in for the AppsFlyer attribution SDK (6.x API, the one the app calls). It reaches no server:
// start() only marks tracking as started, logged events are kept in `events`, and attribution
// reaches the app only when a test calls the kept `conversionListener` itself.

class AppsFlyerLib private constructor() {
    var devKey: String? = null
        private set
    var conversionListener: AppsFlyerConversionListener? = null
        private set
    var isStarted = false
        private set
    val events = mutableListOf<Pair<String, Map<String, Any>?>>()

    fun init(devKey: String, conversionListener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib = apply {
        this.devKey = devKey
        this.conversionListener = conversionListener
    }

    fun setCollectIMEI(collect: Boolean) = Unit
    fun setCollectAndroidID(collect: Boolean) = Unit
    fun setCollectOaid(collect: Boolean) = Unit

    fun start(context: Context) {
        isStarted = true
    }

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any>?) {
        events += eventName to eventValues
    }

    companion object {
        private var instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance

        /** Tests: a fresh instance. */
        fun reset() {
            instance = AppsFlyerLib()
        }
    }
}
