/*
 * Shows the drawer for a provider profile: the existing drawer is detached before one built from
 * the new profile is attached, then the presenter opens it.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat

import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile

import io.reactivex.functions.Consumer

class HeaderProviderDrawerConsumer(private val interactor: ProviderChatInteractor) : Consumer<UIProviderProfile> {

    override fun accept(providerProfile: UIProviderProfile) {
        interactor.router.detachProviderDrawer()
        interactor.router.attachProviderDrawer(providerProfile)
        interactor.presenter.setDrawerOpened(true)
    }
}
