/*
 * Uses hasResponse as the send-enabled flag and applies it to the button only when there are no
 * prompts; with prompts, only the click gate changes.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatoverlay

import io.reactivex.functions.Consumer

internal class SendButtonEnabledConsumer(
  val interactor: BotChatOverlayInteractor
) : Consumer<Pair<Boolean, Boolean>> {
  override fun accept(t: Pair<Boolean, Boolean>) {
    val (hasResponse, hasPrompts) = t
    interactor.presenter.setSendButtonEnabled(hasResponse, !hasPrompts)
  }
}
