/*
 * On a remove-button tap, asks the holder to reveal the confirm button; the holder ignores repeats
 * and rows that can't be removed.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewholder

import io.reactivex.functions.Consumer

class ProfileItemConfirmConsumer(
    val holder: ProfileItemViewHolder
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        holder.setIsConfirmRemoveButtonVisible(true)
    }
}
