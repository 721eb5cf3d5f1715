package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder

import android.view.View

import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.ChatMessageViewModel

/**
 * A generic ViewHolder that binds no content.
 */
class ChatViewHolderEmpty(view: View) : ChatViewHolder<ChatMessageViewModel>(view)
