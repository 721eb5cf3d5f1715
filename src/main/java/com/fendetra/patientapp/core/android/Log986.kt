package com.fendetra.patientapp.core.android

/**
 * Application-wide global logging
 */
class Log986 {

  /**
   * Holds one process-wide logger. Any reassignment is seen by every later read of logger.
   */
  companion object {
    /**
     * Setting this in [android.app.Application.onCreate] is required for log output.
     *
     * Without setting the logger, this class will behave as though it were the empty implementation
     * to ensure no logging output is occurring.
     */
    var logger: LogCatLogger = EmptyLogCatLogger()
  }
}
