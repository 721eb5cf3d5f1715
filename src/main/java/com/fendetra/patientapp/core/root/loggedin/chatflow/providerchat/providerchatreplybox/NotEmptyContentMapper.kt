/*
 * Returns true for a (text, photo Uri) pair when the text is not blank or the Uri differs from the
 * interactor's empty Uri, marking the draft sendable.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatreplybox

import android.net.Uri

import io.reactivex.functions.Function

class NotEmptyContentMapper(private val interactor: ProviderChatReplyBoxInteractor)
    : Function<Any, Any> {

    @Throws(Exception::class)
    override fun apply(pair: Any): Any {
        pair as Pair<*, *>
        val textMessage = pair.first as String
        val pictureUri = pair.second as Uri

        return textMessage.isNotBlank()
                || pictureUri != interactor.emptyUri
    }

}
