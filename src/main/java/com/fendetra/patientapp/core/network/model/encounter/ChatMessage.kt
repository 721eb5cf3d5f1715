/*
 * Chat message with optional text, data and Uri, each defaulting to null.
 */
package com.fendetra.patientapp.core.network.model.encounter

data class ChatMessage(val text: String? = null,
                       val data: String? = null,
                       val uri: Uri? = null)
