/*
 * Passes each skip button click on to the interactor's listener as skipButtonClicked.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatoverlay

import io.reactivex.functions.Consumer

internal class SkipButtonClickConsumer(
  val interactor: BotChatOverlayInteractor
) : Consumer<Unit> {
  override fun accept(t: Unit) {
    interactor.listener.skipButtonClicked()
  }
}
