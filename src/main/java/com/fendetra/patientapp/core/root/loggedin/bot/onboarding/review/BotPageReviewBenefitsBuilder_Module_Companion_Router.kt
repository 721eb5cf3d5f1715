/*
 * Builds the screen's router from providers of the component, the view and the interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.review

import dagger.internal.Factory

import javax.inject.Provider

class `BotPageReviewBenefitsBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  @JvmField val componentProvider: Provider<BotPageReviewBenefitsBuilder.Component>,
  @JvmField val viewProvider: Provider<BotPageReviewBenefitsView>,
  @JvmField val interactorProvider: Provider<BotPageReviewBenefitsInteractor>
) : Factory<BotPageReviewBenefitsRouter> {

  override fun get(): BotPageReviewBenefitsRouter {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    // The arguments go in the order view, interactor, component, which matches the router
    // constructor. Each get call makes a new router.
    return BotPageReviewBenefitsRouter(view, interactor, component)
  }
}
