/*
 * A Dagger Factory whose get fetches the component, view and interactor from their providers on
 * every call and hands them to the module's router method.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist

import dagger.internal.Factory

import javax.inject.Provider

class `ReviewListBuilder_Module_Companion_Router$core_standardReleaseFactory`(
    val componentProvider: Provider<ReviewListBuilder.Component>,
    val viewProvider: Provider<ReviewListView>,
    val interactorProvider: Provider<ReviewListInteractor>
) : Factory<ReviewListRouter> {
    override fun get(): ReviewListRouter {
        return ReviewListBuilder.Module.router(componentProvider.get(), viewProvider.get(), interactorProvider.get())
    }
}
