/*
 * Rx consumer that submits a null frequency on each event, so the interactor receives null rather
 * than text.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.frequencykeyboard

import io.reactivex.functions.Consumer

class SkipFrequencyConsumer(
    private val interactor: FrequencyKeyboardInteractor
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        interactor.submitFrequency(null)
    }
}
