/*
 * Builds and attaches the bot chat child to the chat flow router only when none is stored, fading
 * its view in and keeping the new router so that repeat calls do nothing.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow

import com.fendetra.patientapp.core.util.addView
import com.fendetra.patientapp.core.util.AddTransition
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class AttachBotChatConsumer(private val transitionDelay: Ref.LongRef,
                            private val interactor: ChatFlowInteractor) : Consumer<Unit> {

    override fun accept(unit: Unit) {
        // This is written on every call, even when the bot chat is already attached.
        transitionDelay.element = 1500
        val chatFlowRouter = interactor.router
        if (chatFlowRouter.botChatRouter == null) {
            val builder = chatFlowRouter.botChatBuilder
            val botChatRouter = builder.build(chatFlowRouter.view)
            chatFlowRouter.view.addView(botChatRouter.view, AddTransition.FADE_IN)
            chatFlowRouter.attachChild(botChatRouter)
            chatFlowRouter.botChatRouter = botChatRouter
        }
    }
}
