/*
 * Chat content showing one profile entry as a title and subtitle.
 */
package com.fendetra.patientapp.core.service.chat

data class ProfileItemMessage(
        val title: String,
        val subtitle: String,
) : UIChatMessageContent
