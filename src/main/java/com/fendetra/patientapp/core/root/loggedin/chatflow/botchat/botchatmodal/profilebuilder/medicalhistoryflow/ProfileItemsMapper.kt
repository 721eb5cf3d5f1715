/*
 * Turns each entered medical history into a review list row, keeping list order, with the
 * condition as title and the year diagnosed as subtitle.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.ProfileItemViewModel
import com.fendetra.patientapp.core.service.profilebuilder.EnteredMedicalHistory

import io.reactivex.functions.Function

object ProfileItemsMapper : Function<List<EnteredMedicalHistory>, List<ProfileItemViewModel>> {
    override fun apply(t: List<EnteredMedicalHistory>): List<ProfileItemViewModel> {
        return t.map {
            // An entry without an eventSequence shows a spinner. Once it has one, such as 12, the
            // spinner hides and 12 is carried into the row. Every row is removable.
            ProfileItemViewModel(
                title = it.condition,
                subtitle = it.yearDiagnosed,
                isSpinnerVisible = it.eventSequence == null,
                isRemovable = true,
                eventSequence = it.eventSequence
            )
        }
    }
}
