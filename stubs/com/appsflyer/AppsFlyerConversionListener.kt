package com.appsflyer

// Stand-in for the AppsFlyer SDK's conversion listener (see AppsFlyerLib.kt).

interface AppsFlyerConversionListener {
    fun onConversionDataSuccess(conversionData: MutableMap<String, Any>)
    fun onConversionDataFail(error: String?)
    fun onAppOpenAttribution(conversionData: MutableMap<String, String>)
    fun onAttributionFailure(error: String?)
}
