/*
 * Names the kinds of list update payload; the only one is UPDATE_SPINNER.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist

enum class InReviewPayload {
    UPDATE_SPINNER
}
