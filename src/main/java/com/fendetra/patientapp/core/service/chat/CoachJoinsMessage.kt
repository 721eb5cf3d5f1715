/*
 * Chat content for a coach joining, with an optional provider profile that defaults to null.
 */
package com.fendetra.patientapp.core.service.chat

import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile

data class CoachJoinsMessage(
        val profile: UIProviderProfile? = null,
) : UIChatMessageContent
