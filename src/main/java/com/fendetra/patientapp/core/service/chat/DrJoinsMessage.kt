/*
 * Chat content for a doctor joining. By default it has no profile, hides the fun fact and shows
 * the sheet separator.
 */
package com.fendetra.patientapp.core.service.chat

import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile

data class DrJoinsMessage(
        val profile: UIProviderProfile? = null,
        val showFunFact: Boolean = false,
        val showSheetSeparator: Boolean = true,
) : UIChatMessageContent
