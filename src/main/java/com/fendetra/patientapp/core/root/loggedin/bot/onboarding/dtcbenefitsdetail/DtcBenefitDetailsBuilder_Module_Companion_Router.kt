/*
 * Dagger factory that makes a new benefit details router on each get call. It takes the component,
 * the view and the interactor from their providers in that order and passes them to the router's
 * constructor.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.dtcbenefitsdetail

import dagger.internal.Factory

import javax.inject.Provider

internal class `DtcBenefitDetailsBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  private val componentProvider: Provider<DtcBenefitDetailsBuilder.Component>,
  private val viewProvider: Provider<DtcBenefitDetailsView>,
  private val interactorProvider: Provider<DtcBenefitDetailsInteractor>
) : Factory<Any> {
  override fun `get`(): Any {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    return DtcBenefitDetailsRouter(view, interactor, component)
  }
}
