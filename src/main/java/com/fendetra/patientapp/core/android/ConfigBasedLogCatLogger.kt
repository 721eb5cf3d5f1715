/*
 * A LogCatLogger that passes each call on to android.util.Log with the same tag, message and
 * throwable, but only after checking the logging flag.
 */
package com.fendetra.patientapp.core.android

import android.util.Log
import com.fendetra.patientapp.core.config.LoggingConfig

/**
 * Writes to logcat only while [LoggingConfig.enableLogging] is set.
 */
class ConfigBasedLogCatLogger(private val loggingConfig: LoggingConfig) : LogCatLogger {
  override fun println(priority: Int, tag: String, message: String) {
    // The flag is read on every call, not once at construction.
    if (loggingConfig.enableLogging) Log.println(priority, tag, message)
  }

  override fun d(tag: String, message: String, throwable: Throwable?) {
    if (loggingConfig.enableLogging) Log.d(tag, message, throwable)
  }

  override fun i(tag: String, message: String, throwable: Throwable?) {
    if (loggingConfig.enableLogging) Log.i(tag, message, throwable)
  }

  override fun e(tag: String, message: String, throwable: Throwable?) {
    if (loggingConfig.enableLogging) Log.e(tag, message, throwable)
  }
}
