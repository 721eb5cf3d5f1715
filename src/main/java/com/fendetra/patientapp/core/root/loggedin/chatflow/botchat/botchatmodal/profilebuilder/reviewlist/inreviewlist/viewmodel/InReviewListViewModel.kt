/*
 * Sealed base type for the rows of the in-review list, here extended by ProfileItemViewModel.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel

sealed class InReviewListViewModel
