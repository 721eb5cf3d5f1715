/*
 * Shows the pharmacy step of check-in by passing two fixed bot messages and the patient's
 * preferred pharmacy, if one is set, from a profile result to the router.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.components.places.Place
import com.fendetra.patientapp.core.service.GetProfileResult
import com.fendetra.patientapp.core.service.GetProfileSuccess

internal suspend fun CheckInFlowInteractor.fetchAndShowPharmacy(result: GetProfileResult) {
  val strings =
      listOf(
          resources.getString(R.string._986c_checkin_bot_pharmacy_1),
          resources.getString(R.string._986c_checkin_bot_pharmacy_2),
      )

  router.attachPharmacy(
      strings,
      visitingPatientIsPediatric,
      (result as GetProfileSuccess)
          .profileState
          .payload
          .patientPersonalInformation
          ?.preferredPharmacy
          ?.takeIf { !it.isEmpty() }
          ?.let {
            // A null or empty pharmacy leaves the Place argument null, and each missing field
            // becomes an empty string.
            Place(
                it.name.get() ?: "",
                it.address1.get() ?: "",
                it.city.get() ?: "",
                it.state.get() ?: "",
                it.postalCode.get() ?: "",
                it.fax.get() ?: "",
                it.phone.get() ?: "")
          },
      visitingPatientId)
}
