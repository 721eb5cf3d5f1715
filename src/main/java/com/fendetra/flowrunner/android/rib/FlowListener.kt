/*
 * Callbacks through which the running flow reports analytics, navigation requests, failures and
 * completion to the screen hosting it.
 */
package com.fendetra.flowrunner.android.rib

import com.google.gson.JsonObject

interface FlowListener {

    fun flowEmittedAnalyticsEntry(json: JsonObject)

    fun flowRequestsExternalBrowser(urlString: String)

    fun flowFailedToLaunch()

    fun flowEncounteredErrors(errors: List<Exception>)

    fun flowCompleted(status: String, output: Any?)

    fun flowRequestsErrorBanner(message: String)
}
