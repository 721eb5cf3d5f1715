/*
 * Shared type of every chat row; each exposes a nullable id.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages

interface ChatMessageViewModel {
    val id: String?
}
