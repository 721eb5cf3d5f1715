/*
 * Holds the subtitle text shown on the pharmacy list item.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.carepreferences

data class PharmacyViewModel(
    val subtitleString: String
)
