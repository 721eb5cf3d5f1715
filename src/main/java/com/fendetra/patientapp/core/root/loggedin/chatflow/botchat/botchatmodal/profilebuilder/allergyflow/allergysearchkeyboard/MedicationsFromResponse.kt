/*
 * Extracts the medication list from a medication-names response with a safe cast to the success
 * type. The search stream therefore continues with a plain list of items rather than carrying the
 * response type onward.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.allergysearchkeyboard

import com.fendetra.patientapp.core.service.GetMedicationNamesResponse
import com.fendetra.patientapp.core.service.GetMedicationNamesSuccess
import com.fendetra.patientapp.core.service.MedicationItem

import io.reactivex.functions.Function

object MedicationsFromResponse : Function<GetMedicationNamesResponse, List<MedicationItem>> {
    // Anything other than a success (or a success without medications) yields no suggestions
    override fun apply(response: GetMedicationNamesResponse): List<MedicationItem> =
        (response as? GetMedicationNamesSuccess)?.medications ?: emptyList()
}
