/*
 * Forwards each throttled click on an add-item button to the holder's listener as onItemResponse.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewholder

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.AddItemViewModel
import io.reactivex.functions.Consumer

class AddItemClickConsumer(
    val holder: AddItemViewHolder,
    val model: AddItemViewModel
) : Consumer<Unit> {
    /**
     * The emitted Unit carries no data; the model captured when bindViewModel ran identifies the
     * item.
     */
    override fun accept(unit: Unit) {
        holder.listener.onItemResponse(model)
    }
}
