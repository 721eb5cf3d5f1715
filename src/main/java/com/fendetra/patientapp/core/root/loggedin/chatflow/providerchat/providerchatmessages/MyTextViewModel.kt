/*
 * Patient-sent text row; sent becomes true once a send time exists.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages

data class MyTextViewModel(
        override val id: String?,
        val text: String,
        val sent: Boolean
) : ChatMessageViewModel
