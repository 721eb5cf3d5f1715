/*
 * Turns UI chat messages into the row models the transcript shows, taking status text from Android
 * string resources. adaptMessage expands a cluster into bubble rows plus a closing timestamp row.
 * It rewraps a lone text or picture message as a one-message cluster and runs it through again,
 * and it maps system events to single cards. sentTimestamp fills in the status text for the
 * patient's own clusters.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages

import android.content.res.Resources

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.chat.ChatMessageCluster
import com.fendetra.patientapp.core.service.chat.CoachJoinsMessage
import com.fendetra.patientapp.core.service.chat.CoachLeavesMessage
import com.fendetra.patientapp.core.service.chat.DrEndsVisitMessage
import com.fendetra.patientapp.core.service.chat.DrFinalizesMessage
import com.fendetra.patientapp.core.service.chat.DrJoinsMessage
import com.fendetra.patientapp.core.service.chat.DrLeavesMessage
import com.fendetra.patientapp.core.service.chat.EndedCallMessage
import com.fendetra.patientapp.core.service.chat.MissedCallMessage
import com.fendetra.patientapp.core.service.chat.PictureChatMessage
import com.fendetra.patientapp.core.service.chat.RejectedCallMessage
import com.fendetra.patientapp.core.service.chat.TextChatMessage
import com.fendetra.patientapp.core.service.chat.UIChatMessage
import com.fendetra.patientapp.core.service.chat.asChatTimestamp

class ChatMessageViewModelAdapter(
        private val resources: Resources
) {
    /**
     * With success false it returns the message's own timestamp text. Otherwise it returns the
     * sent template filled with the formatted send time, or the sending text while sent is null;
     * for example, success true with sent null gives the sending string.
     */
    fun sentTimestamp(success: Boolean, message: UIChatMessage): String =
            if (!success)
                message.sentTimestampOrEmpty()
            else message.sent?.let { sent ->
                resources.getString(R.string._986c_chat_sent_template, sent.asChatTimestamp())
            } ?: resources.getString(R.string._986c_chat_sending)

    /**
     * The rows of one transcript entry. A cluster gives its messages, the clinician's photo on the
     * last of theirs, then one timestamp row; a message left out of the clusters (not stored yet, so
     * no send time) gives the rows of a cluster of its own; cards give one row each; other entries give none.
     */
    fun adaptMessage(message: UIChatMessage): List<ChatMessageViewModel> {
        // id and timestamp feed only the single-card branches below; cluster rows take their ids
        // from their inner messages.
        val id = message.messageId
        val timestamp = message.sentTimestampOrEmpty()
        return when (val content = message.content) {
            is ChatMessageCluster -> {
                // Entries that are neither text nor pictures yield no row. isLast is measured
                // against the full list, so if the last entry yields no row, no row carries the
                // photo.
                val rows = content.messages.mapIndexedNotNull { index, clustered ->
                    val isLast = index == content.messages.lastIndex
                    val authorPhoto = if (isLast) RemotePhoto(clustered.profilePhotoUri) else NoPhoto
                    when (val inner = clustered.content) {
                        is TextChatMessage ->
                            if (inner.authoredByPatient) MyTextViewModel(clustered.messageId, inner.text, clustered.sent != null)
                            else TheirTextViewModel(clustered.messageId, inner.text, authorPhoto)
                        is PictureChatMessage ->
                            if (inner.authoredByPatient) MyPictureViewModel(clustered.messageId, inner.localPath ?: inner.remoteUri)
                            else TheirPictureViewModel(clustered.messageId, inner.remoteUri, authorPhoto)
                        else -> null
                    }
                }
                val last = content.messages.lastOrNull()
                // The timestamp row's id extends the last message's id, so m7 becomes m7-timestamp
                // and stays distinct from that message's row. Patient clusters show sent or
                // sending status; other clusters show the plain timestamp.
                if (last == null) rows else rows + TimestampViewModel(
                    "${last.messageId}-timestamp",
                    if (content.authoredByPatient) sentTimestamp(true, last) else last.sentTimestampOrEmpty(),
                    content.authoredByPatient
                )
            }
            is TextChatMessage -> adaptMessage(message.copy(content = ChatMessageCluster(listOf(message), content.authoredByPatient)))
            is PictureChatMessage -> adaptMessage(message.copy(content = ChatMessageCluster(listOf(message), content.authoredByPatient)))
            is DrJoinsMessage -> listOf(DrJoinsViewModel(id, content.profile, message.profilePhotoUri))
            is CoachJoinsMessage -> listOf(CoachJoinsViewModel(id, content.profile, message.profilePhotoUri))
            is DrLeavesMessage -> listOf(DrLeavesViewModel(id, timestamp))
            is CoachLeavesMessage -> listOf(CoachLeavesViewModel(id, timestamp))
            is EndedCallMessage -> listOf(CallEndedViewModel(id, content.durationMinutes, content.type, timestamp))
            is MissedCallMessage -> listOf(CallMissedViewModel(id, content.type, timestamp, content.providerName))
            is RejectedCallMessage -> listOf(CallRejectedViewModel(id, content.type, timestamp))
            is DrEndsVisitMessage -> listOf(VisitEndedViewModel(id, true, content.shouldMentionReceipt))
            is DrFinalizesMessage -> listOf(VisitEndedViewModel(id, false, false))
            else -> emptyList()
        }
    }
}
