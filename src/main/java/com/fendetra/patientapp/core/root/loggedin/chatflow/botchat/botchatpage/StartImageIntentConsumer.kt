/*
 * Launches the image intent from the interactor's main activity each time a Unit trigger arrives.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage

import io.reactivex.functions.Consumer

class StartImageIntentConsumer constructor(
  private val interactor: BotChatPageInteractor
) : Consumer<Unit> {
  override fun accept(unit: Unit) {
    interactor.imageIntentService.startImageIntent(interactor.mainActivity)
  }
}
