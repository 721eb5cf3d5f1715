/*
 * Builds the bot text and gives the router a factory that creates the gender identity page for the
 * visiting patient's sex type pair.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.checkinflow.genderidentity.GenderIdentityRouter

internal suspend fun CheckInFlowInteractor.attachGenderIdentity() {
    val text = listOf(
        resources.getString(
            R.string._986c_check_in_gender_identity_bot_text_one
        )
    )

    // Copied to a local so the factory gets the value read at this call, not what the property
    // holds when it runs.
    val sexTypePair = visitingPatientSexTypePair
    router.attachPageIfNeeded<GenderIdentityRouter>(
        text,
        { rootView ->
            genderIdentityBuilder.build(
                rootView,
                sexTypePair
            )
        }
    )
}
