/*
 * Turns medications, allergies and medical-history entries from profile building into uniform list
 * rows. Each companion factory puts the entry's main name in title and a detail string in
 * subtitle, copies its event sequence, and sets the spinner flag from whether that sequence is
 * null.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel

import android.content.res.Resources
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.profilebuilder.EnteredAllergy
import com.fendetra.patientapp.core.service.profilebuilder.EnteredMedicalHistory
import com.fendetra.patientapp.core.service.profilebuilder.EnteredMedication

/**
 * title may be null but subtitle may not, so every factory must supply a non-null detail string.
 */
data class ProfileItemViewModel(val title: String?,
                                val subtitle: String,
                                val isSpinnerVisible: Boolean,
                                val isRemovable: Boolean,
                                val eventSequence: Int?
) : InReviewListViewModel() {

    /**
     * An entry not yet saved (no event sequence) shows the spinner; every entry can be removed.
     */
    companion object {
        fun fromMedication(medication: EnteredMedication, resources: Resources): ProfileItemViewModel =
            ProfileItemViewModel(
                medication.name,
                // With a frequency, the template joins dosage and frequency; without one, the
                // dosage alone.
                if (medication.frequency != null) {
                    // The template receives dosage first and frequency second, and String.format
                    // here uses the default locale.
                    String.format(resources.getString(R.string._986c_item_strip_template), medication.dosage, medication.frequency)
                } else {
                    medication.dosage
                },
                medication.eventSequence == null,
                true,
                medication.eventSequence
            )

        /**
         * Reactions are joined with the default comma-and-space separator, so ["Hives", "Rash"]
         * becomes "Hives, Rash" and an empty list gives an empty subtitle.
         */
        fun fromAllergy(allergy: EnteredAllergy): ProfileItemViewModel =
            ProfileItemViewModel(allergy.name, allergy.reaction.joinToString(), allergy.eventSequence == null, true, allergy.eventSequence)

        fun fromMedicalHistory(history: EnteredMedicalHistory): ProfileItemViewModel =
            ProfileItemViewModel(history.condition, history.yearDiagnosed, history.eventSequence == null, true, history.eventSequence)
    }
}
