/*
 * Maps each kind of in-review list row to the layout it inflates and the constructor that wraps
 * the inflated view in a view holder. Holder-creating code can inflate layout and pass the view
 * and listener to build, with no branch per row type.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist

import android.view.View
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewholder.AddItemViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewholder.EmptyItemViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewholder.InReviewListViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewholder.ProfileItemViewHolder

/**
 * build is a constructor reference, so every holder gets the same listener instance that the
 * caller supplies.
 */
enum class InReviewListViewType(val layout: Int, val build: (View, InReviewListItemListener) -> InReviewListViewHolder) {
    ADD_ITEM(
            R.layout._986c_in_review_list_add_item,
            ::AddItemViewHolder
    ),
    EMPTY_ITEM(
            R.layout._986c_in_review_list_empty_item,
            ::EmptyItemViewHolder
    ),
    REVIEW_ITEM(
            R.layout._986c_in_review_list_item,
            ::ProfileItemViewHolder
    )
}
