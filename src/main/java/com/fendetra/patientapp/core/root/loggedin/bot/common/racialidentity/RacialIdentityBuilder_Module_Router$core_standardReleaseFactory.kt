/*
 * Creates a new RacialIdentityRouter on every get(), taking the component, view and interactor
 * from their providers in that order.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.racialidentity

import dagger.internal.Factory
import javax.inject.Provider

class `RacialIdentityBuilder_Module_Router$core_standardReleaseFactory`(private val componentProvider: Provider<RacialIdentityBuilder.Component>, private val viewProvider: Provider<RacialIdentityView>, private val interactorProvider: Provider<RacialIdentityInteractor>) : Factory<Any?> {
    override fun get(): RacialIdentityRouter? {
        val component = componentProvider.get()
        val view = viewProvider.get()
        val interactor = interactorProvider.get()
        return RacialIdentityRouter(view, interactor, component)
    }
}
