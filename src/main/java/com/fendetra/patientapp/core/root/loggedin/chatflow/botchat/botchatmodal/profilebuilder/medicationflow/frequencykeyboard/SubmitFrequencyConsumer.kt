/*
 * Rx consumer that passes each frequency string to the interactor unchanged, blank or not, with no
 * trimming.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.frequencykeyboard

import io.reactivex.functions.Consumer

class SubmitFrequencyConsumer(
    private val interactor: FrequencyKeyboardInteractor
) : Consumer<String> {
    override fun accept(frequency: String) {
        interactor.submitFrequency(frequency)
    }
}
