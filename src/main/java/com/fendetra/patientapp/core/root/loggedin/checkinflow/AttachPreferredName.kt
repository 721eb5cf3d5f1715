/*
 * Attaches the preferred-name page, choosing the form type and bot messages from one pediatric
 * flag. The legal first name goes both into the second message and into the builder params.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname.PreferredNameBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname.PreferredNameFormType
import com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname.PreferredNameRouter

internal suspend fun CheckInFlowInteractor.attachPreferredName() {
    // Pediatric patients get CHECK_IN_PED and everyone else gets CHECK_IN. The message choice
    // below tests the same flag, so form and text always match.
    val formType = if (visitingPatientIsPediatric) PreferredNameFormType.CHECK_IN_PED else PreferredNameFormType.CHECK_IN
    val params = PreferredNameBuilder.PreferredNameParams(formType, visitingPatientLegalFirstName)

    val messages = if (visitingPatientIsPediatric) {
        listOf(
            resources.getString(
                R.string._986c_check_in_ped_preferred_name_bot_text_one
            ),
            resources.getString(
                R.string._986c_check_in_ped_preferred_name_bot_text_two,
                visitingPatientLegalFirstName
            )
        )
    } else {
        listOf(
            resources.getString(
                R.string._986c_check_in_preferred_name_bot_text_one
            ),
            resources.getString(
                R.string._986c_check_in_preferred_name_bot_text_two,
                visitingPatientLegalFirstName
            )
        )
    }

    // Each call creates a new listener, which the factory lambda captures and passes to the built
    // page.
    val listener = PreferredNameListener()
    router.attachPageIfNeeded<PreferredNameRouter>(
        messages,
        { rootView ->
            preferredNameBuilder.build(rootView, params, listener)
        }
    )
}
