/*
 * Passes each leave-chat click straight to the listener, with no prompt handling or analytics.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat

import io.reactivex.functions.Consumer

import kotlin.Unit

class LeaveChatConsumer(private val interactor: ProviderChatInteractor) : Consumer<Unit> {

  override fun accept(leaveChatClicked: Unit) {
    interactor.listener.leaveChat()
  }
}
