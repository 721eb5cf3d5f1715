/*
 * Holds the Lottie animation of the typing indicator. It extends RecyclerView.ViewHolder directly,
 * so no chat message view model types it.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.fendetra.patientapp.R

class ChatViewHolderTypingIndicator(view: View) : RecyclerView.ViewHolder(view) {
  val typingIndicator: LottieAnimationView = view.findViewById(R.id.chat_typing_indicator_dot1)
}
