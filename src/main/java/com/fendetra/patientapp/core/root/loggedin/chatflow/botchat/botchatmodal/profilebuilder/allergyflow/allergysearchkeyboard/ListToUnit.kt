/*
 * Drops a list of medication items and emits Unit, so a stream of search results can drive
 * consumers that need only a signal.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.allergysearchkeyboard

import com.fendetra.patientapp.core.service.MedicationItem

import io.reactivex.functions.Function

object ListToUnit : Function<List<MedicationItem>, Unit> {
    override fun apply(t: List<MedicationItem>) = Unit
}
