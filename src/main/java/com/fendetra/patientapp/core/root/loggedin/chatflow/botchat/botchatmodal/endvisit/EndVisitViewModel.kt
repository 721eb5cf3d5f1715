/*
 * Holds the string resource id of the dialog's body text.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.endvisit

import androidx.annotation.StringRes

data class EndVisitViewModel(
    @StringRes val contentStringRes: Int
)
