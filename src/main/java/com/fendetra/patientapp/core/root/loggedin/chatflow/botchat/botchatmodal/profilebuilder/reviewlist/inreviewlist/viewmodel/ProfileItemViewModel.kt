package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel

/**
 * One review-list row. The title and eventSequence may be null, but the subtitle never is.
 */
data class ProfileItemViewModel(val title: String?,
                                val subtitle: String,
                                val isSpinnerVisible: Boolean,
                                val isRemovable: Boolean,
                                val eventSequence: Int?
) : InReviewListViewModel()
