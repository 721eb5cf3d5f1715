/*
 * Display model built by ProviderProfileModelAdapter. chatName defaults to fullName, and every
 * other field except fullName defaults to null, false or the physician role.
 */
package com.fendetra.patientapp.core.service.providerprofile

import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderRole

data class UIProviderProfile(
    val fullName: String,
    val chatName: String = fullName,
    val lastName: String? = null,
    val license: UIProviderLicense? = null,
    val specialty: String? = null,
    val title: String? = null,
    val attachmentUri: String? = null,
    val isBot: Boolean = false,
    val description: String? = null,
    val additionalData: List<UIProviderDetail>? = null,
    val providerRole: ProviderRole = ProviderRole.PHYSICIAN,
)
