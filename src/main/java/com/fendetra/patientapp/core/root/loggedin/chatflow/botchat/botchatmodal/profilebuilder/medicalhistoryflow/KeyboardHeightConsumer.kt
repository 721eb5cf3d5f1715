/*
 * Stores each emitted keyboard height, null included, on the interactor's keyboardHeight property,
 * replacing the value stored before.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow

import io.reactivex.functions.Consumer

class KeyboardHeightConsumer(private val interactor: MedicalHistoryFlowInteractor) : Consumer<Int?> {
    override fun accept(keyboardHeight: Int?) {
        interactor.keyboardHeight = keyboardHeight
    }
}
