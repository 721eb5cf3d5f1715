/*
 * Reacts to a tap on one clinician-claim answer button: marks that button selected, then passes
 * the model and that button's option string to the holder's listener.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder

import android.widget.Button

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.ClinicianClaimResponseViewModel

import io.reactivex.functions.Consumer

class ClinicianClaimResponseSelectConsumer(
  private val button: Button,
  private val holder: ClinicianClaimResponseViewHolder,
  private val model: ClinicianClaimResponseViewModel,
  private val option: String
) : Consumer<Unit> {
  override fun accept(t: Unit?) {
    button.isSelected = true
    holder.listener.onItemResponse(model, option)
  }
}
