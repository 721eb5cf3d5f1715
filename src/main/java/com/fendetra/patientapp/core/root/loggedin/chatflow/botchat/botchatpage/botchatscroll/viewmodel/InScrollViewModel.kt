package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel

/**
 * Base type for the view models shown in the bot chat scroll list.
 */
sealed class InScrollViewModel
