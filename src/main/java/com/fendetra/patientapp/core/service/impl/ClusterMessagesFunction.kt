/*
 * Groups consecutive chat messages into cluster messages, building a new list in one ordered pass.
 * Text, picture and profile item messages that have a chat timestamp and a known author are
 * wrapped in a ChatMessageCluster. Each wrapped message is merged into the preceding cluster when
 * timestamp, bot flag and authorship all match. All other messages pass through unchanged.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.service.chat.ChatMessageCluster
import com.fendetra.patientapp.core.service.chat.PictureChatMessage
import com.fendetra.patientapp.core.service.chat.ProfileItemMessage
import com.fendetra.patientapp.core.service.chat.TextChatMessage
import com.fendetra.patientapp.core.service.chat.UIChatMessage
import com.fendetra.patientapp.core.service.chat.asChatTimestamp
import io.reactivex.functions.Function

class ClusterMessagesFunction(private val impl: ChatServiceImpl) : Function<List<UIChatMessage>, List<UIChatMessage>> {

    override fun apply(chatMessages: List<UIChatMessage>): List<UIChatMessage> {
        var clusteredMessages = emptyList<UIChatMessage>()

        chatMessages.forEach {
            // This is the result used when the message is appended unwrapped: unclusterable
            // content, no timestamp, or unknown author.
            val clusteredList = clusteredMessages.plus(it)

            // Only text, picture and profile item messages are clustered
            val shouldCluster = listOf(
                TextChatMessage::class,
                PictureChatMessage::class,
                ProfileItemMessage::class
            ).any { contentType -> contentType.isInstance(it.content) }

            if (!shouldCluster) {
                clusteredMessages = clusteredList
                return@forEach
            }

            // Get the timestamp to use for clustering
            val messageTimestamp = it.sent?.asChatTimestamp() ?: run {
                clusteredMessages = clusteredList
                return@forEach
            }

            // Messages whose author is unknown are not clustered
            val isAuthoredByPatient = when (it.content) {
                is ProfileItemMessage -> true
                else -> with(impl) { it.authoredByPatient }
            } ?: run {
                clusteredMessages = clusteredList
                return@forEach
            }

            // We should try cluster the messages: create a cluster with our current message
            val newCluster = ChatMessageCluster(listOf(it), isAuthoredByPatient)
            // This is the result used when merging is not possible: the wrapped message starts a
            // new cluster of one.
            val newClusterList = clusteredMessages.plus(it.copy(content = newCluster))

            // Merge into the previous cluster when timestamp, bot flag and author match
            clusteredMessages = clusteredMessages
                .let { uiChatMessages ->
                    val lastMessage = uiChatMessages.lastOrNull() ?: return@let newClusterList

                    // A preceding unwrapped message, including one skipped above, ends the run, so
                    // a cluster never spans it.
                    if (lastMessage.content !is ChatMessageCluster) {
                        return@let newClusterList
                    }

                    val lastMessageTimestamp = lastMessage.sent?.asChatTimestamp() ?: return@let newClusterList
                    if (messageTimestamp != lastMessageTimestamp) {
                        return@let newClusterList
                    }

                    if (it.fromBot != lastMessage.fromBot) {
                        return@let newClusterList
                    }

                    // The previous entry's authorship is computed by impl on the wrapper message
                    // whose content is a cluster, while the merged cluster keeps its own stored
                    // authoredByPatient flag.
                    val isLastMessageAuthoredByPatient = with(impl) { lastMessage.authoredByPatient }
                    if (isAuthoredByPatient != isLastMessageAuthoredByPatient) {
                        return@let newClusterList
                    }

                    val lastCluster = lastMessage.content
                    // Example: three patient text messages with equal timestamps and the same bot
                    // flag give one entry whose cluster holds all three originals in order.
                    val combinedCluster = ChatMessageCluster(lastCluster.messages + it, lastCluster.authoredByPatient)

                    // Replacing the last entry keeps the first message's fields, such as sent and
                    // fromBot, on the wrapper, so later comparisons in this loop use them.
                    uiChatMessages
                        .dropLast(1)
                        .plus(lastMessage.copy(content = combinedCluster))
                }
        }

        return clusteredMessages
    }
}
