package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel

/**
 * Shown in place of the items when none has been added.
 */
data class EmptyItemViewModel(val content: String) : InReviewListViewModel()
