/*
 * Holds the add-item row: its single button shows the model's content and reports that model
 * through the listener given at construction when tapped.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewholder

import com.fendetra.patientapp.core.util.observables.getThrottledClick
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.AddItemViewModel
import android.view.View
import android.widget.Button
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.InReviewListItemListener

class AddItemViewHolder(
        val view: View,
        val listener: InReviewListItemListener
) : InReviewListViewHolder(view) {
    // INFO : View held by this view holder
    val promptButton: Button = view.findViewById(R.id.modal_prompt_add_button)

    fun bindViewModel(model: AddItemViewModel) {
        promptButton.text = model.content
        // Clicks pass through getThrottledClick before AddItemClickConsumer calls
        // listener.onItemResponse with the model bound here.
        promptButton.getThrottledClick().subscribe(AddItemClickConsumer(this, model))
    }
}
