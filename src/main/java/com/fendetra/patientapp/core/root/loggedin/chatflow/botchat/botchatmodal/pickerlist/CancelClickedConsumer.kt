/*
 * Forwards each cancel click in the picker list to the interactor's listener and discards the Unit
 * payload.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist

import io.reactivex.functions.Consumer

internal class CancelClickedConsumer(
        private val interactor: PickerListInteractor
): Consumer<Unit> {

    override fun accept(unit: Unit) {
        interactor.listener.cancelClicked()
    }
}
