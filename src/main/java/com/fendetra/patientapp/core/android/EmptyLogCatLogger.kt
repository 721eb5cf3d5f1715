package com.fendetra.patientapp.core.android

/**
 * The logger that writes nothing (the SDK build, and the default until a logger is set).
 */
class EmptyLogCatLogger : LogCatLogger {
  override fun println(priority: Int, tag: String, message: String) {}

  override fun d(tag: String, message: String, throwable: Throwable?) {}

  override fun i(tag: String, message: String, throwable: Throwable?) {}

  override fun e(tag: String, message: String, throwable: Throwable?) {}
}
