/*
 * Turns medication items into their names, one name per item in the same order, so an empty list
 * stays empty and duplicate names are kept.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.allergysearchkeyboard

import com.fendetra.patientapp.core.service.MedicationItem

import io.reactivex.functions.Function

object MedicationNamesMapper : Function<List<MedicationItem>, List<String>> {
    override fun apply(response: List<MedicationItem>): List<String> =
        response
            .map { medication -> medication.name }
}
