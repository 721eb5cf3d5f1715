/*
 * Builds the two bot messages for the racial identity step and passes them, with the pediatric
 * flag, to the router.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.R

internal suspend fun CheckInFlowInteractor.attachRacialIdentity() {
  val strings =
      listOf(
          if (visitingPatientIsPediatric) {
            resources.getString(
                R.string._986c_check_in_racial_identity_bot_text_one, vistingPatientGuardianName)
          } else {
            // For an adult, the first message takes the preferred name, or the legal first name
            // when the preferred name is null or empty.
            resources.getString(
                R.string._986c_check_in_racial_identity_bot_text_one, visitingPatientPreferredName.takeIf { !it.isNullOrEmpty() } ?: visitingPatientLegalFirstName)
          },
          if (visitingPatientIsPediatric) {
            // For a pediatric patient, the guardian's name fills the first message and the
            // patient's name, with the same fallback, fills the second.
            resources.getString(R.string._986c_check_in_racial_identity_ped_bot_text_two, visitingPatientPreferredName.takeIf { !it.isNullOrEmpty() }
                ?: visitingPatientLegalFirstName)
          } else {
            resources.getString(R.string._986c_check_in_racial_identity_bot_text_two)
          })

  router.attachRacialIdentity(strings, visitingPatientIsPediatric)
}
