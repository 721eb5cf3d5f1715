/*
 * Rebuilds the provider drawer from a new profile by detaching and reattaching it. Unlike the
 * header consumer, it leaves the drawer's open state alone.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat

import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile

import io.reactivex.functions.Consumer

class ReattachProviderDrawerConsumer(private val interactor: ProviderChatInteractor) : Consumer<UIProviderProfile> {

    override fun accept(providerProfile: UIProviderProfile) {
        interactor.router.detachProviderDrawer()
        interactor.router.attachProviderDrawer(providerProfile)
    }
}
