/*
 * Turns horizontal swipes on a profile row into showing (left) or hiding (right) its
 * confirm-remove button.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewholder

import android.content.Context
import com.fendetra.patientapp.core.util.OnSwipeTouchListener

class ProfileItemSwipeListener(
    val holder: ProfileItemViewHolder,
    context: Context
) : OnSwipeTouchListener(context) {
    /**
     * Returns the holder's result, which is true only when the visibility actually changed and the
     * animations started.
     */
    override fun onSwipeLeft(): Boolean {
        return holder.setIsConfirmRemoveButtonVisible(true)
    }

    override fun onSwipeRight(): Boolean {
        return holder.setIsConfirmRemoveButtonVisible(false)
    }
}
