/*
 * Supplies an OnboardingHeaderBarRouter on each get by reading the component, view and interactor
 * from their providers and passing them to Module.router, which constructs a new router every
 * call.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.headerbar

import dagger.internal.Factory
import javax.inject.Provider

internal class `OnboardingHeaderBarBuilder_Module_Companion_Router$core_standardReleaseFactory`(
        val componentProvider: Provider<OnboardingHeaderBarBuilder.Component>,
        val viewProvider: Provider<OnboardingHeaderBarView>,
        val interactorProvider: Provider<OnboardingHeaderBarInteractor>) : Factory<OnboardingHeaderBarRouter> {
    override fun get(): OnboardingHeaderBarRouter {
        return OnboardingHeaderBarBuilder.Module.router(componentProvider.get(), viewProvider.get(), interactorProvider.get())
    }
}
