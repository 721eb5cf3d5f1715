/*
 * Passes each send click it receives on to the interactor's listener as sendButtonClicked.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatoverlay

import io.reactivex.functions.Consumer

internal class SendButtonClickConsumer(
  val interactor: BotChatOverlayInteractor
) : Consumer<Unit> {
  override fun accept(t: Unit) {
    interactor.listener.sendButtonClicked()
  }
}
