/*
 * Forwards each emitted accessibility flag to the interactor's presenter, so a Boolean stream
 * drives the page's accessibility setting.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage

import io.reactivex.functions.Consumer

class AccessibilityConsumer constructor(
  private val interactor: BotChatPageInteractor
) : Consumer<Boolean> {
  override fun accept(accessible: Boolean) {
    interactor.presenter.setAccessibility(accessible)
  }
}
