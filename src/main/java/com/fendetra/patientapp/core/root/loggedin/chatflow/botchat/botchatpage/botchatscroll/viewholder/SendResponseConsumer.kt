/*
 * On each emission, reports the model to the holder's listener with the model's own content as the
 * response text; the emitted value is ignored.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.SendResponseViewModel

import io.reactivex.functions.Consumer

class SendResponseConsumer(
  private val holder: SendResponseViewHolder,
  private val model: SendResponseViewModel
) : Consumer<Unit> {
  override fun accept(t: Unit?) {
    holder.listener.onItemResponse(model, model.content)
  }
}
