/*
 * Records each cancellation of the review prompt in analytics and changes no UI or routing state.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat

import io.reactivex.functions.Consumer

import kotlin.Unit

class ReviewPromptCancelledConsumer(
  private val interactor: ProviderChatInteractor
) : Consumer<Unit> {

  override fun accept(reviewPromptCancelled: Unit) {
    interactor.analyticsService.reviewPromptCancelled()
  }
}
