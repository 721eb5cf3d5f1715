/*
 * Supplies a BackButtonHandler by wrapping an ExitAction taken from the provider in a
 * FinishBackButtonHandler. Every get call builds a new handler.
 */
package com.fendetra.patientapp.core.components.exit

import dagger.internal.Factory
import javax.inject.Provider

class SdkActivityExitModule_Companion_BackButtonHandlerFactory(
    private val exitActionProvider: Provider<ExitAction>
) : Factory<BackButtonHandler> {

    override fun get(): BackButtonHandler {
        return FinishBackButtonHandler(exitActionProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            exitActionProvider: Provider<ExitAction>
        ): SdkActivityExitModule_Companion_BackButtonHandlerFactory = SdkActivityExitModule_Companion_BackButtonHandlerFactory(exitActionProvider)
    }
}
