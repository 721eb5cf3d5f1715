/*
 * Carries the editable details between the view and interactor; preferred name, sex and gender may
 * be null, language always has a type, and the address fields and email are always strings.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails

import com.fendetra.patientapp.core.network.model.profile.GenderType
import com.fendetra.patientapp.core.network.model.profile.LanguageType
import com.fendetra.patientapp.core.network.model.profile.SexType

class EditDetailsViewModel(
        val preferredName: String?,
        val sex: Pair<SexType, String>?,
        val gender: Pair<GenderType, String>?,
        val language: Pair<LanguageType, String?>,
        val address: String,
        val city: String,
        val state: String,
        val postalCode: String,
        val email: String
)
