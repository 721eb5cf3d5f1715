/*
 * Sends a (text, photo Uri) pair: the photo first when set, then the trimmed text if not blank,
 * then clears the stored photo and resets the reply box.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatreplybox

import android.net.Uri

import com.fendetra.patientapp.core.util.BitmapIOException

import io.reactivex.functions.Consumer

class SendChatMessageConsumer(private val interactor: ProviderChatReplyBoxInteractor)
    : Consumer<Any> {

    @Throws(Exception::class)
    override fun accept(pair: Any) {
        pair as Pair<*, *>
        val textMessage = pair.first as String
        val pictureUri = pair.second as Uri

        if (pictureUri != interactor.emptyUri) {
            try {
                interactor.chatService.sendPictureChatMessage(interactor.mainActivity, pictureUri)
            } catch (e: BitmapIOException) {
                // An unreadable photo aborts the whole send: the text is not sent and the box is
                // not cleared, so the typed text survives.
                interactor.imageIntentService.clearPhoto()
                interactor.presenter.showPhotoError()
                return
            }
        }

        if (textMessage.isNotBlank()) {
            interactor.chatService.sendTextChatMessage(textMessage.trim())
        }

        interactor.imageIntentService.clearPhoto()
        interactor.presenter.clearReplyBoxAfterSending()
    }

}
