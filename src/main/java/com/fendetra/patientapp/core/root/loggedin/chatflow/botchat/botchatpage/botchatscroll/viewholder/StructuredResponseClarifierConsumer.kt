/*
 * Handles each new clarifier text for a structured response: if the holder has a selected option,
 * reports that option's text with the typed input to the listener.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.SelectedStructuredOption

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

class StructuredResponseClarifierConsumer(
  private val holder: StructuredResponseViewHolder,
  private val clarifierLineCount: Ref.IntRef
) : Consumer<String> {
  override fun accept(t: String) {
    // The second argument tells whether the clarifier grew since the last input
    holder.currentSelectedOption?.optionText?.let { optionText ->
      holder.listener.onStructuredItemResponse(
        SelectedStructuredOption(
          optionText = optionText,
          userInput = t
        ), holder.getClarifierLineCountHeight() > clarifierLineCount.element
      )
    }
    // The height is stored after the report, and also when nothing is selected, so the next input
    // compares against the latest height; e.g. heights 2 then 3 give true, 3 then 3 false.
    clarifierLineCount.element = holder.getClarifierLineCountHeight()
  }
}
