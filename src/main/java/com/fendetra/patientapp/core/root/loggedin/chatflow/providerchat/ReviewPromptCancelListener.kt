/*
 * Bridges the dialog's cancel callback into the view's cancellation subject, emitting Unit so Rx
 * subscribers see each cancel.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat

import android.content.DialogInterface

import kotlin.Unit

class ReviewPromptCancelListener(private val view: ProviderChatView) : DialogInterface.OnCancelListener {

  override fun onCancel(dialog: DialogInterface) {
    view._reviewPromptCancelled.onNext(Unit)
  }

}
