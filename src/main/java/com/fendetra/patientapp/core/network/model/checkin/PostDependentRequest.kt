/*
 * Carries the fields that are posted to create a dependent, using LanguageType and SexType where
 * Dependent uses plain strings.
 */
package com.fendetra.patientapp.core.network.model.checkin

import com.fendetra.patientapp.core.network.model.LocalDateIso
import com.fendetra.patientapp.core.network.model.profile.LanguageType
import com.fendetra.patientapp.core.network.model.profile.SexType

/**
 * Unlike Dependent, this request needs dateOfBirth. It also needs a relationship.
 * otherPrimaryLanguage and sexCustom hold free text beside the typed language and sex.
 */
data class PostDependentRequest(
    val firstName: String,
    val lastName: String,
    val preferredName: String?,
    val dateOfBirth: LocalDateIso,
    val relationship: AccountPatientRelationship,
    val primaryLanguage: LanguageType?,
    val otherPrimaryLanguage: String?,
    val sex: SexType?,
    val sexCustom: String?,
)
