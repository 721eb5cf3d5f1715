/*
 * Flags for whether the bot overlay offers a photo button and skipping.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage

data class OverlayCapabilities(
    val photos: Boolean,
    val skippable: Boolean
)
