/*
 * An Rx consumer that asks the interactor's presenter to clear the search on each Unit emission.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.conditionsearchkeyboard

import io.reactivex.functions.Consumer

class ClearSearchConsumer(
  private val interactor: ConditionSearchKeyboardInteractor
) : Consumer<Unit> {
  override fun accept(unit: Unit) {
    interactor.presenter.clearSearch()
  }
}
