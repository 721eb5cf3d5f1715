/*
 * Callback the adapter hands to each holder it builds. It takes a view model of any of the list's
 * row types.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.InReviewListViewModel

interface InReviewListItemListener {
    fun onItemResponse(viewModel: InReviewListViewModel)
}
