/*
 * On each emission, copies the model's selected flag onto the holder's prompt button, then reports
 * the model with its own content as the response text.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.ModalPromptViewModel

import io.reactivex.functions.Consumer

class ModalPromptConsumer(
  private val holder: ModalPromptViewHolder,
  private val model: ModalPromptViewModel
) : Consumer<Unit> {
  override fun accept(unit: Unit) {
    holder.promptButton.isSelected = model.selected
    holder.listener.onItemResponse(model, model.content)
  }
}
