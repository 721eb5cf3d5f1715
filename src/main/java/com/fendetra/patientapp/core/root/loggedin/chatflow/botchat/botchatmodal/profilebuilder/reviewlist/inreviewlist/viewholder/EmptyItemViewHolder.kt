/*
 * Holds the placeholder row of the in-review list, a single TextView showing the model's content.
 * It wires no clicks, so the listener it receives is stored but not called in this class.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewholder

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.EmptyItemViewModel
import android.view.View
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.InReviewListItemListener

class EmptyItemViewHolder(
    val view: View,
    val listener: InReviewListItemListener
) : InReviewListViewHolder(view) {
    val emptyView: TextView = view.findViewById(R.id.empty_item)

    /**
     * Only the text changes on bind, so rebinding a recycled holder just replaces it.
     */
    fun bindViewModel(model: EmptyItemViewModel) {
        emptyView.text = model.content
    }
}
