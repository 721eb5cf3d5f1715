/*
 * Fades newly added chat rows into the bot chat list, using an animator resource chosen by row
 * type. When RecyclerView reports an added row, animateAdd matches the view holder class and picks
 * one of three dissolve-in animators: one for bot messages, one for clinician claim messages, and
 * a shared one for the listed response and prompt rows. Any other holder falls back to the default
 * add animation. activateDissolveAnimation inflates the chosen animator, aims it at the row's view
 * and starts it at once.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.inscroll

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.BotChatMessageViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.ClinicianClaimMessageViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.ClinicianClaimResponseViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.EnumResponseViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.ModalPromptViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.SendResponseViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.StructuredResponseViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.TextResponseViewHolder

import unnamed.OnAnimationEndListener

open class InScrollAnimator(val context: Context) : DefaultItemAnimator() {
    /**
     * The animator resource is inflated with the stored context, so that context must be able to
     * resolve R.animator entries. The end callback calls dispatchAnimationFinished for the holder,
     * which is how an ItemAnimator tells RecyclerView that an add animation is over.
     */
    fun activateDissolveAnimation(holder: RecyclerView.ViewHolder, animation: Int): Boolean {
        val animator: Animator = AnimatorInflater.loadAnimator(context, animation)
        animator.addListener(OnAnimationEndListener {
            dispatchAnimationFinished(holder)
        })
        animator.setTarget(holder.itemView)
        animator.start()
        // Returning false tells RecyclerView that nothing was queued for runPendingAnimations,
        // since this animation is already running.
        return false
    }

    /**
     * Holder types not listed here get DefaultItemAnimator's own add animation, and its result is
     * returned unchanged.
     */
    override fun animateAdd(viewHolder: RecyclerView.ViewHolder): Boolean {
        return when (viewHolder) {
            is BotChatMessageViewHolder -> {
                activateDissolveAnimation(
                    holder = viewHolder,
                    animation = R.animator._986c_dissolve_in_bot_message
                )
            }
            is ClinicianClaimMessageViewHolder -> {
                activateDissolveAnimation(
                    holder = viewHolder,
                    animation = R.animator._986c_dissolve_in_clinician_claim_message
                )
            }
            is ClinicianClaimResponseViewHolder,
            is EnumResponseViewHolder,
            is ModalPromptViewHolder,
            is SendResponseViewHolder,
            is StructuredResponseViewHolder,
            is TextResponseViewHolder -> {
                activateDissolveAnimation(
                    holder = viewHolder,
                    animation = R.animator._986c_dissolve_in_page_input
                )
            }
            else -> super.animateAdd(viewHolder)
        }
    }
}
