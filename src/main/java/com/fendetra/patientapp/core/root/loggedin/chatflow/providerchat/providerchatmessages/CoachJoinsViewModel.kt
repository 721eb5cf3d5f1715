/*
 * Row model announcing that a coach joined; the profile and the photo URI may each be null.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages

import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile

data class CoachJoinsViewModel(
        override val id: String?,
        val profile: UIProviderProfile?,
        val providerPhotoUri: String?
) : ChatMessageViewModel
