/*
 * Refreshes the dosage keyboard on each text change; whitespace-only text counts as empty, so it
 * disables send and hides clear.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.dosagekeyboard

import io.reactivex.functions.Consumer

internal class DosageTextChangedConsumer(private val interactor: DosageKeyboardInteractor) : Consumer<String> {
    override fun accept(s: String) {
        interactor.presenter.setSendButtonEnabled(s.isNotBlank())
        interactor.presenter.setClearButtonVisible(s.isNotBlank())
        // Blank parts drop out: Aspirin plus 10 mg gives Aspirin • 10 mg, while blank text gives
        // just Aspirin.
        val itemStripText = listOf(interactor.medicationName, s).filter { !it.isNullOrBlank() }.joinToString(" \u2022 ")
        interactor.presenter.setItemStripText(itemStripText)
    }
}
