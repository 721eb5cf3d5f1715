/*
 * An Rx consumer that hands each chosen condition name to the interactor's listener as the
 * selected text.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.conditionsearchkeyboard

import io.reactivex.functions.Consumer

class SelectedChoiceConsumer(
  private val interactor: ConditionSearchKeyboardInteractor
) : Consumer<String> {
  override fun accept(conditionName: String) {
    interactor.listener.selected(text = conditionName)
  }
}
