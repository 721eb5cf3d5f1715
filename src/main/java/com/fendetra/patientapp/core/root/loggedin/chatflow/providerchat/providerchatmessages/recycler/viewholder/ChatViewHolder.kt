package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.ChatMessageViewModel

/**
 * A RecyclerView [RecyclerView.ViewHolder] for the chat messages.
 *
 * @param <V> The [ChatMessageViewModel] that populates the view.
 */
abstract class ChatViewHolder<in V : ChatMessageViewModel>(view: View) : RecyclerView.ViewHolder(view)
