/*
 * Holds partially entered address and language values; every property is nullable and defaults to
 * null, so any subset may be supplied.
 */
package com.fendetra.patientapp.core.android.controls.addresscollection

import com.fendetra.patientapp.core.network.model.profile.LanguageType

data class AddressFormInput(
    val address: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zip: String? = null,
    val language: LanguageType? = null,
    val otherLanguage: String? = null)
