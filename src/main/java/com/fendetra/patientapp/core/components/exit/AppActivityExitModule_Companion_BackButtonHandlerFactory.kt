/*
 * Supplies a BackButtonHandler to Dagger. Each get() reads all four providers and builds a new
 * DoublePressBackButtonHandler, so this class caches no handler itself. The clock and toast
 * parameters keep their constructor defaults.
 */
package com.fendetra.patientapp.core.components.exit

import com.fendetra.patientapp.core.MainActivity
import com.fendetra.patientapp.core.android.LogCatLogger
import com.fendetra.patientapp.core.service.ClientLogService

import dagger.internal.Factory

import javax.inject.Provider

public class AppActivityExitModule_Companion_BackButtonHandlerFactory(
  private val activityProvider: Provider<MainActivity>,
  private val clientLogServiceProvider: Provider<ClientLogService>,
  private val exitActionProvider: Provider<ExitAction>,
  private val loggerProvider: Provider<LogCatLogger>,
) : Factory<@JvmSuppressWildcards BackButtonHandler> {
  /**
   * Providers are read in constructor order, and whatever scoping the activity or logger has comes
   * from those providers.
   */
  public override fun `get`(): BackButtonHandler = DoublePressBackButtonHandler(activityProvider.get(),
      clientLogServiceProvider.get(), exitActionProvider.get(), loggerProvider.get())

  companion object {
    // Static so Java callers can build the factory straight from the four providers.
    @JvmStatic
    fun create(
      activityProvider: Provider<MainActivity>,
      clientLogServiceProvider: Provider<ClientLogService>,
      exitActionProvider: Provider<ExitAction>,
      loggerProvider: Provider<LogCatLogger>
    ): AppActivityExitModule_Companion_BackButtonHandlerFactory = AppActivityExitModule_Companion_BackButtonHandlerFactory(activityProvider, clientLogServiceProvider, exitActionProvider, loggerProvider)
  }
}
