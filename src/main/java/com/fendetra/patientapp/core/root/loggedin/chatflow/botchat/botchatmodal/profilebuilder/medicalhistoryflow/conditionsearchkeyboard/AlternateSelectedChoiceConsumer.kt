/*
 * Forwards each condition name emitted by an Rx stream to the interactor's listener as the
 * selected text, unchanged.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.conditionsearchkeyboard

import io.reactivex.functions.Consumer

class AlternateSelectedChoiceConsumer(
  private val interactor: ConditionSearchKeyboardInteractor
) : Consumer<String> {
  override fun accept(conditionName: String) {
    interactor.listener.selected(text = conditionName)
  }
}
