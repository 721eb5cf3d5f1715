/*
 * Handles a throttled tap on a profile row's confirm-remove button by reporting the bound
 * ProfileItemViewModel to the holder's listener.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewholder

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.ProfileItemViewModel
import io.reactivex.functions.Consumer

class ProfileItemClickConsumer(
    val holder: ProfileItemViewHolder,
    val model: ProfileItemViewModel
) : Consumer<Unit> {
    /**
     * The model is fixed when bindViewModel creates this consumer.
     */
    override fun accept(unit: Unit) {
        holder.listener.onItemResponse(model)
    }
}
