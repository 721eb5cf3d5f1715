/*
 * An Rx consumer that reports each Unit emission to the interactor's listener as a close click.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.conditionsearchkeyboard

import io.reactivex.functions.Consumer

class CloseClickedConsumer(
  private val interactor: ConditionSearchKeyboardInteractor
) : Consumer<Unit> {
  override fun accept(unit: Unit) {
    interactor.listener.closeClicked()
  }
}
