/*
 * For a location picker page with a non-empty selection, publishes the first selected entry as the
 * modal prompt text. The line below calls detachPickerList for every model and selection,
 * including an empty selection.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.LocationPickerPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PageModel

import io.reactivex.functions.Consumer

internal class LocationSelectionConsumer(
  private val selection: List<String>,
  private val interactor: BotChatInteractor
) : Consumer<PageModel> {
  override fun accept(model: PageModel) {
    if (model is LocationPickerPage && selection.isNotEmpty()) {
      interactor.pageModelService.modalPromptTextSubject.onNext(selection.first())
    }
    interactor.router.detachPickerList()
  }
}
