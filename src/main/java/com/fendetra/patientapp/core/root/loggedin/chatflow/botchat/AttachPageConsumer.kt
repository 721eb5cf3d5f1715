/*
 * Consumer that asks the interactor's router to attach the page for each Unit it receives.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

import io.reactivex.functions.Consumer

internal class AttachPageConsumer(
  private val interactor: BotChatInteractor
) : Consumer<Unit> {
  override fun accept(unit: Unit) = interactor.router.attachPage()
}
