/*
 * Turns unhandled back presses into a press-twice-to-exit gesture. The first press shows a short
 * toast, and a second press within two seconds runs the exit action. The clock and the toast
 * display are constructor parameters with defaults, so callers can substitute either one.
 */
package com.fendetra.patientapp.core.components.exit

import android.app.Activity
import android.content.Context
import android.widget.Toast.LENGTH_SHORT

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.LogCatLogger
import com.fendetra.patientapp.core.service.ClientLogService

import java.util.concurrent.atomic.AtomicLong

import me.drakeet.support.toast.ToastCompat

class DoublePressBackButtonHandler(
    private val activity: Activity,
    private val clientLogService: ClientLogService,
    private val exitAction: ExitAction,
    private val logger: LogCatLogger,
    private val currentTimeMillis: () -> Long = System::currentTimeMillis,
    private val showToast: (Context, Int, Int) -> Unit = { context, resId, duration ->
      ToastCompat.makeText(context, context.resources.getText(resId), duration).show()
    }
) : BackButtonHandler {
  private val TAG: String = BackButtonHandler::class.java.simpleName

  // Starts at -2000, so the first press at any real clock time is measured as far more than two
  // seconds and only shows the toast.
  private var lastBackPress = AtomicLong(-2000L)

  override fun processUnhandledBackPress() {
    val clientLogger = clientLogService.logger(TAG)

    val now = currentTimeMillis()
    // The new time is stored before the check, including on an exiting press, so each press is
    // measured against the one just before it.
    val previous = lastBackPress.getAndSet(now)

    logger.d(TAG, "#doubleBackToExit")
    // The test is strictly less than: presses at 10000 and 11500 ms exit, but presses at 10000 and
    // 12000 ms show the toast again.
    val isExitBack = now - previous < 2000L
    if (isExitBack) {
      logger.d(TAG, "#doubleBackToExit exiting activity[$activity")
      try {
        // Only a NullPointerException is caught and sent to the client log with its stack trace.
        // Any other exception propagates to the caller.
        exitAction.exit()
      } catch (e: NullPointerException) {
        // moveTaskToBack() can throw; log the details instead of crashing
        val message = e.message ?: "No exception message"
        val details =
            mapOf(
                "exceptionMessage" to message,
                "stacktrace" to e.stackTraceToString()
            )

        clientLogger.error("Error calling moveTaskToBack()", details)
      }
    } else {
      showToast(activity, R.string._986c_back_again_to_exit, LENGTH_SHORT)
    }
  }
}
