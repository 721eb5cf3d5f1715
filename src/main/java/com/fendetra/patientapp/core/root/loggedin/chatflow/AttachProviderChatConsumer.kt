/*
 * Attaches the provider chat child to the chat flow router when none is stored: it builds the
 * child against the router's view, fades that view in, attaches it as a child, then stores it.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow

import com.fendetra.patientapp.core.util.addView
import com.fendetra.patientapp.core.util.AddTransition
import io.reactivex.functions.Consumer

class AttachProviderChatConsumer(private val interactor: ChatFlowInteractor) : Consumer<Unit> {

    override fun accept(unit: Unit) {
        val chatFlowRouter = interactor.router
        if (chatFlowRouter.providerChatRouter == null) {
            val builder = chatFlowRouter.providerChatBuilder
            val providerChatRouter = builder.build(chatFlowRouter.view)
            chatFlowRouter.view.addView(providerChatRouter.view, AddTransition.FADE_IN)
            chatFlowRouter.attachChild(providerChatRouter)
            // The router is stored last, so later calls see a non-null value and skip.
            chatFlowRouter.providerChatRouter = providerChatRouter
        }
    }
}
