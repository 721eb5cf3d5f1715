/*
 * Holds a header view together with a Boolean visibility flag and has no behavior of its own.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader

class BotChatHeaderViewVisibilityAction(
    val view: BotChatHeaderView,
    val visible: Boolean
)
