/*
 * Supplies ExitAction to Dagger by wrapping the provided MainActivity in a new AppExitAction on
 * every get().
 */
package com.fendetra.patientapp.core.components.exit

import com.fendetra.patientapp.core.MainActivity

import dagger.internal.Factory

import javax.inject.Provider

public class AppActivityExitModule_Companion_ExitActionFactory(
  private val activityProvider: Provider<MainActivity>,
) : Factory<@JvmSuppressWildcards ExitAction> {
  public override fun `get`(): ExitAction = AppExitAction(activityProvider.get())

  companion object {
    // Only stores the provider, so the activity is not read until get() runs.
    @JvmStatic
    fun create(
      activityProvider: Provider<MainActivity>
    ): AppActivityExitModule_Companion_ExitActionFactory = AppActivityExitModule_Companion_ExitActionFactory(activityProvider)
  }
}
