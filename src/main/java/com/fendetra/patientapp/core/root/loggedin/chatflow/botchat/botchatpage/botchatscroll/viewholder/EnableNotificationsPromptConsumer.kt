/*
 * Forwards an emission from the enable-notifications prompt to the holder's listener with the
 * model and an empty string, so the listener gets no response text.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.EnableNotificationsPromptViewModel

import io.reactivex.functions.Consumer

class EnableNotificationsPromptConsumer(
  private val holder: EnableNotificationsPromptViewHolder,
  private val model: EnableNotificationsPromptViewModel
) : Consumer<Unit> {
  override fun accept(t: Unit) {
    holder.listener.onItemResponse(model, "")
  }
}
