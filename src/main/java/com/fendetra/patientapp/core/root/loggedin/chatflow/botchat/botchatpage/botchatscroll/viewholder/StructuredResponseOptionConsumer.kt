/*
 * Turns a tap on a structured option button into a selection report for the holder's listener,
 * always passing false as the second argument.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder

import android.widget.Button

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.SelectedStructuredOption
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.StructuredOptionViewModel

import io.reactivex.functions.Consumer

class StructuredResponseOptionConsumer(
  private val holder: StructuredResponseViewHolder,
  private val button: Button,
  private val model: StructuredOptionViewModel
) : Consumer<Unit> {
  override fun accept(t: Unit) {
    holder.listener.onStructuredItemResponse(
      selectedStructuredOption = if (!button.isSelected) {
        SelectedStructuredOption(
          optionText = model.optionText,
          userInput = null
        )
      } else {
        null
      }, false
    )
  }
}
