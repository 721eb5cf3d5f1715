/*
 * On each emitted string, reports the model with the edit text's current contents, read from the
 * field itself rather than taken from the emitted value.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.InScrollViewModel

import io.reactivex.functions.Consumer

class TextResponseInputConsumer(
  private val holder: TextResponseViewHolder,
  private val model: InScrollViewModel
) : Consumer<String> {
  override fun accept(text: String) {
    holder.listener.onItemResponse(model, holder.editText.getText().toString())
  }
}
