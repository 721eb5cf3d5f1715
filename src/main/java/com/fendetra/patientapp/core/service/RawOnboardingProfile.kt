/*
 * Onboarding profile data in which every field is nullable, so it can represent a partly completed
 * form. Free-text sexCustom and otherLanguage sit next to the enum values they supplement, and dob
 * is a Joda LocalDate with no time or zone.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.profile.LanguageType
import com.fendetra.patientapp.core.network.model.profile.SexType
import org.joda.time.LocalDate

data class RawOnboardingProfile(
        val first: String?,
        val last: String?,
        val dob: LocalDate?,
        val sex: SexType?,
        val sexCustom: String?,
        val zip: String?,
        val email: String?,
        val preferredName: String?,
        val language: LanguageType?,
        val otherLanguage: String?
)
