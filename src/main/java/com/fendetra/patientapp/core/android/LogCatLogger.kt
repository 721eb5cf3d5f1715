/*
 * Logging contract: println takes an explicit priority, while d, i and e take a throwable that
 * defaults to null.
 */
package com.fendetra.patientapp.core.android

interface LogCatLogger {
  fun println(priority: Int, tag: String, message: String)
  fun d(tag: String, message: String, throwable: Throwable? = null)
  fun i(tag: String, message: String, throwable: Throwable? = null)
  fun e(tag: String, message: String, throwable: Throwable? = null)
}
