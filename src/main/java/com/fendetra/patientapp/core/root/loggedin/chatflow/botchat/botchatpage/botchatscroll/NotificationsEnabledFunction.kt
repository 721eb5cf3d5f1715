/*
 * Extracts the notificationsEnabled value from an enable-notifications prompt view model, as an Rx
 * mapping step whose declared result type is Any?.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.EnableNotificationsPromptViewModel

import io.reactivex.functions.Function

object NotificationsEnabledFunction : Function<EnableNotificationsPromptViewModel, Any?> {
    override fun apply(model: EnableNotificationsPromptViewModel) = model.notificationsEnabled
}
