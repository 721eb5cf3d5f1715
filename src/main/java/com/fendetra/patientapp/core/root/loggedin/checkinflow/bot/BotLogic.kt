package com.fendetra.patientapp.core.root.loggedin.checkinflow.bot

import android.view.View

/**
 * The check-in bot's presentation: a new batch of messages replaces the page, each message but
 * the last appears after the loading animation, and the last one appears with the divider and
 * the input page.
 */
internal class BotLogic(val presenter: LogicViewApi) {

    fun init() {
        presenter.setHeaderButtonClickListener {
            presenter.listener?.headerButtonClicked()
        }
    }

    suspend fun presentMessages(messages: List<String>, input: View?) {
        presenter.resetPage()
        messages.dropLast(1).forEach { message ->
            presenter.startInfiniteLoadingAnimation()
            presenter.addMessage(message)
        }
        presenter.startAwaitingInputAnimation()
        messages.lastOrNull()?.let { presenter.addMessage(it) }
        presenter.addDivider()
        input?.let { presenter.addInput(it) }
    }
}
