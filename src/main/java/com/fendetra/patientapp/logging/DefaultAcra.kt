package com.fendetra.patientapp.logging

import android.app.Application
import org.acra.ACRA
import org.acra.ErrorReporter
import org.acra.config.CoreConfigurationBuilder

/** Passes the static ACRA method along to the caller, and performs default initialization. */
class DefaultAcra : AcraWrapper {

    override fun getErrorReporter(): ErrorReporter = ACRA.getErrorReporter()

    /**
     * Uses a configuration built from the app alone, with no further options set.
     */
    fun init(app: Application) {
        ACRA.init(app, CoreConfigurationBuilder(app))
    }
}
