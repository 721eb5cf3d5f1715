/*
 * Maps each Unit event to the review prompt manager's savePromptViewed Completable, so an Rx chain
 * can record the viewing as an asynchronous step.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat

import io.reactivex.Completable
import io.reactivex.functions.Function

import kotlin.Unit

class SavePromptViewedFunction(
  private val interactor: ProviderChatInteractor
) : Function<Unit, Completable> {

  override fun apply(reviewPromptCancelled: Unit): Completable {
    return interactor.reviewPromptManager.savePromptViewed()
  }
}
