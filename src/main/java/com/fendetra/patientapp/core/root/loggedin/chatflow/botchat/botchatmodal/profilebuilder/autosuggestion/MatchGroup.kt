/*
 * A text range; fromData sets endIndex to startIndex plus the trimmed query length.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.autosuggestion

data class MatchGroup(
    val startIndex: Int,
    val endIndex: Int
)
