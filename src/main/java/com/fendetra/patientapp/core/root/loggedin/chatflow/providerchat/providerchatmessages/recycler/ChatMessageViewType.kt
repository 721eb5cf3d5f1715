/*
 * Maps every chat row kind to a layout resource and a factory that builds the row's view holder
 * from an inflated view and a ChatViewHolderListener. A caller picks an entry, inflates its
 * layout, then passes the view and listener to build. Entries given a one-argument factory go
 * through the secondary constructor, which wraps it in a two-argument lambda that discards the
 * listener, so every entry exposes the same build signature.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler

import android.view.View
import androidx.annotation.LayoutRes
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolderCallEnded
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolderCallMissed
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolderCallRejected
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolderCoachJoins
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolderCoachLeaves
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolderDrJoins
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolderDrLeaves
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolderEmpty
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolderMyPicture
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolderMyText
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolderTheirPicture
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolderTheirText
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolderTimestamp
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolderVisitEnded

/**
 * Pairs each chat row kind with the layout to inflate and the factory that wraps the inflated
 * view. The factory returns ChatViewHolder<*>, so holders bound to different item types
 * share one signature. Several kinds share a layout, so the layout id alone cannot tell kinds
 * apart.
 */
enum class ChatMessageViewType(
    @LayoutRes val layout: Int,
    val build: (view: View, listener: ChatViewHolderListener) -> ChatViewHolder<*>
) {
    /**
     * Ordinals follow declaration order, so inserting or moving an entry changes the ordinal of
     * each entry after it.
     */
    CALL_ENDED(R.layout._986c_chat_card_call_ended_v2, ::ChatViewHolderCallEnded),
    CALL_MISSED(R.layout._986c_chat_card_call_missed_v2, ::ChatViewHolderCallMissed),
    CALL_REJECTED(R.layout._986c_chat_card_call_rejected_v2, ::ChatViewHolderCallRejected),
    DR_JOINS(R.layout._986c_chat_card_dr_joins_v2, ::ChatViewHolderDrJoins),
    DR_LEAVES(R.layout._986c_chat_card_dr_leaves_v2, ::ChatViewHolderDrLeaves),
    /**
     * COACH_JOINS and COACH_LEAVES reuse the DR_JOINS and DR_LEAVES layouts and differ only by
     * holder class, so editing those layouts changes both doctor and coach rows.
     */
    COACH_JOINS(R.layout._986c_chat_card_dr_joins_v2, ::ChatViewHolderCoachJoins),
    COACH_LEAVES(R.layout._986c_chat_card_dr_leaves_v2, ::ChatViewHolderCoachLeaves),
    /**
     * One patient bubble layout backs both picture and text rows; the holder class alone decides
     * what that shared view tree shows.
     */
    MY_PICTURE(R.layout._986c_chat_message_bubble_patient_v2, ::ChatViewHolderMyPicture),
    MY_TEXT(R.layout._986c_chat_message_bubble_patient_v2, ::ChatViewHolderMyText),
    /**
     * THEIR_PICTURE and THEIR_TEXT share the provider bubble layout in the same way.
     */
    THEIR_PICTURE(R.layout._986c_chat_message_bubble_provider_v2, ::ChatViewHolderTheirPicture),
    THEIR_TEXT(R.layout._986c_chat_message_bubble_provider_v2, ::ChatViewHolderTheirText),
    TIMESTAMP(R.layout._986c_chat_message_timestamp_v2, ::ChatViewHolderTimestamp),
    VISIT_ENDED(R.layout._986c_chat_card_visit_ended, ::ChatViewHolderVisitEnded),
    /**
     * UNKNOWN still pairs a layout, _986c_empty, with a holder, ChatViewHolderEmpty, so this kind
     * too yields something to inflate and bind.
     */
    UNKNOWN(R.layout._986c_empty, ::ChatViewHolderEmpty)
    /**
     * The semicolon ends the entry list; Kotlin requires it because the enum body goes on to
     * declare a member, the secondary constructor.
     */
    ;

    // View holders that need no listener get it ignored
    constructor(@LayoutRes layout: Int, build: (view: View) -> ChatViewHolder<*>) : this(layout, { view, _ -> build(view) })
}
