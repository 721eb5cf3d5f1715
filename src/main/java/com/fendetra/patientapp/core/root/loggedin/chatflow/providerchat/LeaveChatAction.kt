/*
 * When run, hides the review prompt first and then tells the listener to leave the chat.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat

import io.reactivex.functions.Action

class LeaveChatAction(private val interactor: ProviderChatInteractor) : Action {

  override fun run() {
    interactor.presenter.hideReviewPrompt()
    interactor.listener.leaveChat()
  }
}
