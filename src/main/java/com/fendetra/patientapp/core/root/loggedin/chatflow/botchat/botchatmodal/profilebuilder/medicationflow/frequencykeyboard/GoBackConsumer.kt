/*
 * Rx consumer that forwards each Unit event, such as a back click, to the interactor's goBack.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.frequencykeyboard

import io.reactivex.functions.Consumer

class GoBackConsumer(
    private val interactor: FrequencyKeyboardInteractor
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        interactor.goBack()
    }
}
