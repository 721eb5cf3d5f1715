/*
 * Action that calls the router's detachSkipOptions each time it runs.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

import io.reactivex.functions.Action

internal class SkipOptionsDetacher(
  private val interactor: BotChatInteractor
) : Action {
  override fun run() {
    interactor.router.detachSkipOptions()
  }
}
