/*
 * Sends an OpenTok signal of type "typing" on the session in each (Boolean, OpenTokSession) pair:
 * start_message when text is entered, empty_message when not. As an object, one shared instance
 * serves every subscriber.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatreplybox

import com.fendetra.patientapp.core.service.impl.opentok.OpenTokSession

import io.reactivex.functions.Consumer

object TypingSignalConsumer : Consumer<Any> {

    @Throws(Exception::class)
    override fun accept(pair: Any) {
        pair as Pair<*, *>
        val textEntered = pair.first as Boolean
        val orderedTypingSession = pair.second as OpenTokSession
        orderedTypingSession.sendSignal(TYPING_SIGNAL_TYPE, if (textEntered)  TYPING_MESSAGE else EMPTY_MESSAGE)
    }
}

private const val TYPING_SIGNAL_TYPE = "typing"
private const val TYPING_MESSAGE = "start_message"
private const val EMPTY_MESSAGE  = "empty_message"
