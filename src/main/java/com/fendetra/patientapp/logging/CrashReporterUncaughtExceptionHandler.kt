/*
 * Adds crash context to ACRA's custom data, then passes the exception on to the handler supplied
 * at construction. Each tracked activity that is a RibHost contributes its router tree as one
 * string in a JSON array. The account id, exception text, session id, the active flow's debug log
 * and the build flavor are added after that.
 */
package com.fendetra.patientapp.logging

import com.google.gson.JsonArray
import com.fendetra.flowrunner.android.debug.FlowDiagnostics
import com.fendetra.patientapp.core.BuildConfig
import com.fendetra.patientapp.core.RibHost
import com.uber.rib.core.RouterUtils

/** When an exception occurs, we want to log it.
 * Handles uncaught exceptions by pushing related data into ACRA. */
class CrashReporterUncaughtExceptionHandler( private val acraWrapper: AcraWrapper,
                                             private val handler: Thread.UncaughtExceptionHandler?,
                                             private val sessionId: String,
                                             private val flowDiagnostics: FlowDiagnostics) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, exception: Throwable) {
        val errorReporter = acraWrapper.getErrorReporter()
        // Copies the set so that the loop does not iterate the live collection.
        val activities = CrashReporter.activeActivities.activities.toList()
        val jsonArray = JsonArray()
        // The rib trees of all tracked rib host activities are reported.
        run {
            for (activity in activities) {
                // Skips activities that are not rib hosts.
                if (activity !is RibHost) continue
                val writer = StringBuilder()
                activity.rootRouter?.let { router ->
                    RouterUtils.printTree(router, "", true) { log: String -> writer.append(log).append("\n") }
                }
                // A host with no root router still adds an empty string, so the array keeps one
                // entry per rib host.
                jsonArray.add(writer.removeSuffix("\n").toString())
            }
            val jsonValue = jsonArray.toString()
            errorReporter.putCustomData("activity-rib-trees", jsonValue)
        }
        errorReporter.putCustomData("account", CrashReporter.accountId)
        errorReporter.putCustomData("level", "FATAL")
        errorReporter.putCustomData("msg", exception.toString())
        errorReporter.putCustomData("Session-Id", sessionId)
        val flowLogs: String? = FlowDiagnostics.activeController?.let { controller -> controller.controller.debugLogBuffer.joinToString("\n") }
        errorReporter.putCustomData("Flow-Logs", flowLogs ?: "<<no flow logs>>")
        errorReporter.putCustomData("variant", BuildConfig.FLAVOR)
        // Runs last so that all custom data is in place before the delegated handler, when it is
        // non-null, handles the crash.
        handler?.uncaughtException(thread, exception)
    }

}
