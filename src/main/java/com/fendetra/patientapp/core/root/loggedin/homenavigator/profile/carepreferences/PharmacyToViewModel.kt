/*
 * Builds the pharmacy subtitle from the name and first address line, dropping null or blank parts
 * and joining the rest with " - ".
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.carepreferences

import com.google.common.base.Function
import com.fendetra.patientapp.core.network.model.profile.PharmacyDetails

object PharmacyToViewModel: Function<PharmacyDetails, PharmacyViewModel> {

    override fun apply(details: PharmacyDetails?): PharmacyViewModel {
        // A null input throws here.
        val pharmacy = details!!
        val parts = ArrayList<CharSequence>()
        if (!pharmacy.name.get().isNullOrBlank()) parts.add(pharmacy.name.get()!!)
        if (!pharmacy.address1.get().isNullOrBlank()) parts.add(pharmacy.address1.get()!!)

        // Example: name "A" and address "B" give "A - B"; a name alone gives "A".
        val subtitle = parts.joinToString(separator = " - ")
        return PharmacyViewModel(
            subtitleString = subtitle // may be blank, if so the consumer shows no pharmacy details
        )
    }

}
