/*
 * Assembles a VisitSummaryRouter from the builder's Component, the view and the interactor, each
 * fetched from its provider on every get() call.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import dagger.internal.Factory

import javax.inject.Provider

class `VisitSummaryBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  @JvmField val componentProvider: Provider<VisitSummaryBuilder.Component>,
  @JvmField val viewProvider: Provider<VisitSummaryView>,
  @JvmField val interactorProvider: Provider<VisitSummaryInteractor>
) : Factory<Any> {
  override fun `get`(): Any {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    // The router takes its arguments as view, interactor, component, which is not the order the
    // providers are declared in.
    return VisitSummaryRouter(view, interactor, component)
  }
}
