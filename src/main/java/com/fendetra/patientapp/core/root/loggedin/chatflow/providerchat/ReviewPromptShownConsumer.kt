/*
 * Branches on whether the review prompt should appear. True shows it and logs the event; false
 * skips the prompt and leaves the chat at once.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat

import io.reactivex.functions.Consumer

class ReviewPromptShownConsumer(
  private val interactor: ProviderChatInteractor
) : Consumer<Boolean> {

  override fun accept(reviewPromptShown: Boolean) {
    if (reviewPromptShown) {
      interactor.presenter.showReviewPrompt()

      val analyticsService = interactor.analyticsService
      analyticsService.reviewPromptShown()
    } else {
      interactor.listener.leaveChat()
    }
  }
}
