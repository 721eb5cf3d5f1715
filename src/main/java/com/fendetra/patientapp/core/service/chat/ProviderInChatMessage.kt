/*
 * Stateless singleton chat content marking that a provider is present in the chat.
 */
package com.fendetra.patientapp.core.service.chat

object ProviderInChatMessage : UIChatMessageContent
