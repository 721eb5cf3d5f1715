/*
 * Row model announcing that a doctor joined; the profile and the photo URI are both nullable.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages

import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile

data class DrJoinsViewModel(
        override val id: String?,
        val profile: UIProviderProfile?,
        val providerPhotoUri: String?
) : ChatMessageViewModel
