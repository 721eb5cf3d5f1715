/*
 * When the user accepts the review prompt, records the acceptance in analytics and then launches
 * the Play Store intent.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat

import io.reactivex.functions.Consumer

import kotlin.Unit

class ReviewPromptAcceptedConsumer(
  private val interactor: ProviderChatInteractor
) : Consumer<Unit> {

  override fun accept(reviewPromptAccepted: Unit) {
    interactor.analyticsService.reviewPromptAccepted()
    interactor.intentLauncher.startPlayStoreIntent()
  }
}
