/*
 * Supplies ExitOverlayRouter to Dagger. Each get() reads the component, view and interactor
 * providers in that order and wraps them in a new router.
 */
package com.fendetra.patientapp.core.components.exit

import dagger.internal.Factory

import javax.inject.Provider

@Suppress(
  "UNCHECKED_CAST",
  "RedundantVisibilityModifier",
  "PrivatePropertyName",
  "LocalVariableName"
)
public class `ExitOverlayBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  private val componentProvider: Provider<ExitOverlayBuilder.Component>,
  private val viewProvider: Provider<ExitOverlayView>,
  private val interactorProvider: Provider<ExitOverlayInteractor>,
) : Factory<@JvmSuppressWildcards ExitOverlayRouter> {
  public override fun `get`(): ExitOverlayRouter {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    // The router takes its arguments as view, interactor, component, which differs from the order
    // the providers are read.
    return ExitOverlayRouter(view, interactor, component)
  }
}
