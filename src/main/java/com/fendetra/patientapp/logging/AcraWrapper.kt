package com.fendetra.patientapp.logging

import org.acra.ErrorReporter

/** Gives access to ACRA's error reporter. */
interface AcraWrapper {
    /**
     * Lets callers get the reporter without reaching ACRA's static accessor themselves.
     */
    fun getErrorReporter(): ErrorReporter
}
