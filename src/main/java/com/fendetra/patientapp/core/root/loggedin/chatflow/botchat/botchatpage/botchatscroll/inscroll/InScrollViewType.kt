/*
 * Maps each kind of row in the bot chat scroll to a layout resource and a factory that builds the
 * matching view holder. A caller inflates the constant's layout and passes the resulting View,
 * together with an InScrollItemListener, to build. Holders whose constructors take only a View go
 * through the secondary constructor, which wraps them so every constant exposes the same
 * two-argument build.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.inscroll

import android.view.View
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.BotChatMessageViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.ClinicianClaimMessageViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.ClinicianClaimResponseViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.ClinicianHorizontalDividerViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.EnableNotificationsPromptViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.EnumResponseViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.HorizontalDividerViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.InScrollViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.ModalPromptViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.PhotoPreviewViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.SendResponseViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.StructuredResponseViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.TextResponseViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.WaitingForDoctorViewHolder

/**
 * layout is an Android layout resource id. build receives the View inflated from that layout, so
 * each holder class must be able to bind to the views its paired layout contains.
 */
enum class InScrollViewType(val layout: Int, val build: (View, InScrollItemListener) -> InScrollViewHolder) {
    /**
     * BOT_CHAT_MESSAGE and CLINICIAN_CLAIM_MESSAGE inflate the same layout, so they differ only in
     * how their holder classes bind it.
     */
    BOT_CHAT_MESSAGE(R.layout._986c_bot_chat_message, ::BotChatMessageViewHolder),
    CLINICIAN_CLAIM_MESSAGE(R.layout._986c_bot_chat_message, ::ClinicianClaimMessageViewHolder),
    /**
     * Shares the enum response layout with ENUM_RESPONSE below.
     */
    CLINICIAN_CLAIM_RESPONSE(R.layout._986c_enum_response, ::ClinicianClaimResponseViewHolder),
    /**
     * Both divider types inflate one layout, so the holder class alone separates the clinician
     * divider from the plain one.
     */
    CLINICIAN_HORIZONTAL_DIVIDER(R.layout._986c_horizontal_divider, ::ClinicianHorizontalDividerViewHolder),
    HORIZONTAL_DIVIDER(R.layout._986c_horizontal_divider, ::HorizontalDividerViewHolder),
    ENUM_RESPONSE(R.layout._986c_enum_response, ::EnumResponseViewHolder),
    /**
     * The constant name and the holder name differ: PICKER_PROMPT builds a ModalPromptViewHolder
     * on the modal prompt layout.
     */
    PICKER_PROMPT(R.layout._986c_modal_prompt, ::ModalPromptViewHolder),
    ENABLE_NOTIFICATIONS_PROMPT(R.layout._986c_enable_notifications_prompt, ::EnableNotificationsPromptViewHolder),
    SEND_RESPONSE(R.layout._986c_send_response, ::SendResponseViewHolder),
    STRUCTURED_RESPONSE(R.layout._986c_structured_response, ::StructuredResponseViewHolder),
    TEXT_RESPONSE(R.layout._986c_text_response, ::TextResponseViewHolder),
    PHOTO_PREVIEW(R.layout._986c_photo_preview, ::PhotoPreviewViewHolder),
    WAITING_FOR_DOCTOR(R.layout._986c_waiting_for_doctor, ::WaitingForDoctorViewHolder)
    /**
     * This semicolon ends the constant list; Kotlin requires it before the constructor that
     * follows.
     */
    ;
    
    // View holders that need no listener; the listener is ignored
    constructor(layout: Int, build: (View) -> InScrollViewHolder) : this(layout, { view, _ -> build(view) })
    
}
