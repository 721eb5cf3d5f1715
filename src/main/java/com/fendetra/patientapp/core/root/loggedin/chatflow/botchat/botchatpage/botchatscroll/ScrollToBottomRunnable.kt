/*
 * A Runnable that calls scrollToBottom on the given view when run.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

class ScrollToBottomRunnable(private val view: BotChatScrollView) : Runnable {
    override fun run() {
        view.scrollToBottom()
    }
}
