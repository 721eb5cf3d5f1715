package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel

/**
 * [notificationsEnabled] indicates whether the patient has notifications permission enabled for this app.
 */
data class EnableNotificationsPromptViewModel(
    val notificationsEnabled: Boolean
) : InScrollViewModel()
