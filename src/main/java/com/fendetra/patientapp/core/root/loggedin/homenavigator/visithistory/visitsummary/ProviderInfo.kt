/*
 * Provider data for the care plan's provider info section. The photo URI is the only nullable
 * field, so consumers must handle a missing photo.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import com.fendetra.patientapp.core.service.TranscriptContent
import com.fendetra.patientapp.core.service.providerprofile.UIProviderDetail

data class ProviderInfo(
    val providerDetails: List<UIProviderDetail>,
    val providerName: String,
    val providerPhotoUri: String?,
    val specialization: String,
    val providerType: TranscriptContent.Section.ProviderChat.ProviderType
)
