/*
 * Holds a completed address with required street, city, state and zip, plus optional language
 * details.
 */
package com.fendetra.patientapp.core.android.controls.addresscollection

import com.fendetra.patientapp.core.network.model.profile.LanguageType

data class AddressResult(
    val address: String,
    val city: String,
    val state: String,
    val zip: String,
    val language: LanguageType?,
    val otherLanguage: String?)
