/*
 * Action that tells the interactor's listener to remove the bot chat each time it runs.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

import io.reactivex.functions.Action

internal class BotChatRemover(
  private val interactor: BotChatInteractor
) : Action {
  override fun run() = interactor.listener.removeBotChat()
}
