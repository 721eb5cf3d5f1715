/*
 * Rx consumer that submits each frequency to the interactor but sends null in place of blank text.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.frequencykeyboard

import io.reactivex.functions.Consumer

class SubmitFrequencyOrNullIfBlankConsumer(
    private val interactor: FrequencyKeyboardInteractor
) : Consumer<String> {
    override fun accept(frequency: String) {
        // Whitespace-only input such as "   " also counts as blank here.
        if (frequency.isBlank()) {
            interactor.submitFrequency(null)
        } else {
            interactor.submitFrequency(frequency)
        }
    }
}
