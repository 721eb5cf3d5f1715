/*
 * Supplies the ExitAction by wrapping the MainActivity taken from the provider in a new
 * SdkExitAction on every get, so exiting finishes that activity.
 */
package com.fendetra.patientapp.core.components.exit

import com.fendetra.patientapp.core.MainActivity
import dagger.internal.Factory
import javax.inject.Provider

class SdkActivityExitModule_Companion_ExitActionFactory(
    private val activityProvider: Provider<MainActivity>
) : Factory<ExitAction> {

    override fun get(): ExitAction {
        return SdkExitAction(activityProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            activityProvider: Provider<MainActivity>
        ): SdkActivityExitModule_Companion_ExitActionFactory = SdkActivityExitModule_Companion_ExitActionFactory(activityProvider)
    }
}
