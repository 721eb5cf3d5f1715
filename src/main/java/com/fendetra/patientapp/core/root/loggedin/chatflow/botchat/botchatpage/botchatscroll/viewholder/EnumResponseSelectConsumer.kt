/*
 * Reacts to a tap on one choice button of an enumerated response: marks that button selected, then
 * reports the model and that button's option string to the holder's listener.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder

import android.widget.Button

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.EnumResponseViewModel

import io.reactivex.functions.Consumer

class EnumResponseSelectConsumer(
  private val button: Button,
  private val holder: EnumResponseViewHolder,
  private val model: EnumResponseViewModel,
  private val option: String
) : Consumer<Unit> {
  override fun accept(t: Unit?) {
    button.isSelected = true
    holder.listener.onItemResponse(model, option)
  }
}
