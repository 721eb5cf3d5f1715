/*
 * For a location picker page, publishes the current state as the modal prompt text and has the
 * presenter announce it for accessibility.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.LocationPickerPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PageModel

import io.reactivex.functions.Consumer

internal class LocationStateConsumer(
  private val currentState: String,
  private val interactor: BotChatInteractor
) : Consumer<PageModel> {
  override fun accept(model: PageModel) {
    // A blank state such as " " skips both steps.
    if (model is LocationPickerPage && currentState.isNotBlank()) {
      interactor.pageModelService.modalPromptTextSubject.onNext(currentState)
      interactor.presenter.announceAccessibilityForCurrentLocation(currentState)
    }
    // Called for every model, whatever the page or state.
    interactor.router.detachPickerList()
  }
}
