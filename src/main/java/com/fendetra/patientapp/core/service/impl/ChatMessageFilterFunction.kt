/*
 * Builds a new ArrayList from the UI chat messages, keeping their order but dropping everything
 * before the provider-in-chat message except doctor-joins notices; an empty input gives an empty
 * list.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.service.chat.DrJoinsMessage
import com.fendetra.patientapp.core.service.chat.ProviderInChatMessage
import com.fendetra.patientapp.core.service.chat.UIChatMessage

import io.reactivex.functions.Function

class ChatMessageFilterFunction : Function<List<UIChatMessage>, ArrayList<UIChatMessage>> {
    override fun apply(chatMessages: List<UIChatMessage>): ArrayList<UIChatMessage> {
        val filteredChat = ArrayList<UIChatMessage>()
        // Before the first provider-in-chat message only doctor-joins messages are kept; from it on, everything.
        var providerInChatSeen = false
        for (chatMessage in chatMessages) {
            // The flag is set before the keep test, so the provider-in-chat message itself is
            // kept; e.g. [A, DrJoins, B, ProviderInChat, C] yields [DrJoins, ProviderInChat, C].
            if (chatMessage.content is ProviderInChatMessage) {
                providerInChatSeen = true
            }
            if (providerInChatSeen ||
                (chatMessage.content is DrJoinsMessage)
            ) {
                filteredChat.add(chatMessage)
            }
        }
        return filteredChat
    }
}
