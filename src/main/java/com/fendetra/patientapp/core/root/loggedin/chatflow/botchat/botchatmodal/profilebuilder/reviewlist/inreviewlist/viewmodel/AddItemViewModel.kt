package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel

/**
 * The last row of the review list: a button to add another item.
 */
data class AddItemViewModel(val content: String) : InReviewListViewModel()
