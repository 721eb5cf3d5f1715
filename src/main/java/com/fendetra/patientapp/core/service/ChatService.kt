/*
 * Contract for a chat visit exposed as observable streams: clustered messages, visit-ended
 * details, which provider claimed, joined or sent credentials, intro script completion and its
 * time, whether a human is chatting, and payment and cancel flags. Patients send text with
 * sendTextChatMessage and images with sendPictureChatMessage, which takes a Context and the
 * picture's Uri. Optional values stand for state that may be absent.
 */
package com.fendetra.patientapp.core.service

import android.content.Context
import android.net.Uri
import com.google.common.base.Optional
import com.fendetra.patientapp.core.service.chat.UIChatMessage
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile
import io.reactivex.Observable
import org.joda.time.DateTime

interface ChatService {
    val clusteredChatMessages: Observable<List<UIChatMessage>>
    val visitEndedDetails: Observable<Optional<VisitEndedDetails>>
    val providerClaimedOrJoined: Observable<Boolean>
    val providerFromLatestCredentialsEvent: Observable<UIProviderProfile>
    val providerFromProviderClaimsEvent: Observable<Optional<UIProviderProfile>>
    val latestJoinedProvider: Observable<UIProviderProfile>
    val timeAtIntroScriptCompleted: Observable<Optional<DateTime>>
    val chattingWithHuman: Observable<Boolean>
    val patientStateAnswer: Observable<PatientStateAnswer>
    val shouldMentionPayment: Observable<Boolean>
    val isChatCancellable: Observable<Boolean>
    val isIntroScriptCompleted: Observable<Boolean>
    fun sendTextChatMessage(text: String)
    fun sendPictureChatMessage(activity: Context, uri: Uri)
}
