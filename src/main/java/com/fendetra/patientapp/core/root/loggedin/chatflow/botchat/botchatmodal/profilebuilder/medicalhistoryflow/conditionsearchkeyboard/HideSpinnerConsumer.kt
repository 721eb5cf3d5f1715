/*
 * An Rx consumer that hides the presenter's progress spinner on each Unit emission, the
 * counterpart of ShowSpinnerConsumer.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.conditionsearchkeyboard

import io.reactivex.functions.Consumer

class HideSpinnerConsumer(
  private val interactor: ConditionSearchKeyboardInteractor
) : Consumer<Unit> {
  override fun accept(unit: Unit) {
    interactor.presenter.setIsProgressSpinnerVisible(isVisible = false)
  }
}
