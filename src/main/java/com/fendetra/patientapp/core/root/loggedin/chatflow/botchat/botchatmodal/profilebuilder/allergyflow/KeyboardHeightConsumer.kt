/*
 * Stores each emitted keyboard height on the interactor, null included, replacing the previous
 * value.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow

import io.reactivex.functions.Consumer

internal class KeyboardHeightConsumer(private val interactor: AllergyFlowInteractor) : Consumer<Int?> {

    override fun accept(keyboardHeight: Int?) {
        interactor.keyboardHeight = keyboardHeight
    }
}
