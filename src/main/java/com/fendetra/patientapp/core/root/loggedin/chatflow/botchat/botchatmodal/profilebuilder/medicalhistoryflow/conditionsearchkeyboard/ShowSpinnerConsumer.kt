/*
 * An Rx consumer that makes the presenter's progress spinner visible on each Unit emission;
 * HideSpinnerConsumer turns it off.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.conditionsearchkeyboard

import io.reactivex.functions.Consumer

class ShowSpinnerConsumer(
  private val interactor: ConditionSearchKeyboardInteractor
) : Consumer<Unit> {
  override fun accept(unit: Unit) {
    interactor.presenter.setIsProgressSpinnerVisible(isVisible = true)
  }
}
