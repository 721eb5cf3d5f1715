/*
 * Replaces the home screen with the chat flow. The current child and the home tabs are detached
 * before chat is attached.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import io.reactivex.functions.Consumer

class ShowChatFlowConsumer(private val interactor: HomeNavigatorInteractor) : Consumer<Unit> {

    override fun accept(unused: Unit) {
        interactor.router.detachCurrent()
        interactor.router.detachHomeTabs()
        interactor.router.attachChatFlow()
    }
}
