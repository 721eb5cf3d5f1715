/*
 * Rx consumer that rebuilds the summary strip on every frequency value. It combines the
 * interactor's stored medication name and dosage with the incoming frequency.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.frequencykeyboard

import io.reactivex.functions.Consumer

class ItemStripTextConsumer(
    private val interactor: FrequencyKeyboardInteractor
) : Consumer<String> {
    /**
     * Example: name "Aspirin", dosage "" and frequency "daily" give "Aspirin • daily"; if all
     * three are blank, the strip is set to an empty string.
     */
    override fun accept(frequency: String) {
        // Joins the non-blank parts (name, dosage, frequency) with a bullet separator
        listOf(interactor.medicationName, interactor.dosage, frequency)
            .filterNot { it.isBlank() }
            .joinToString(" \u2022 ")
            .let { text ->
                interactor.presenter.setItemStripText(text)
            }
    }
}
