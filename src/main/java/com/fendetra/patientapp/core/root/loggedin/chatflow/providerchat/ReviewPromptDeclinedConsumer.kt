/*
 * Logs a declined review prompt to analytics and does nothing else, leaving the chat and the
 * routing unchanged.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat

import io.reactivex.functions.Consumer

import kotlin.Unit

class ReviewPromptDeclinedConsumer(
  private val interactor: ProviderChatInteractor
) : Consumer<Unit> {

  override fun accept(reviewPromptCancelled: Unit) {
    interactor.analyticsService.reviewPromptDeclined()
  }
}
