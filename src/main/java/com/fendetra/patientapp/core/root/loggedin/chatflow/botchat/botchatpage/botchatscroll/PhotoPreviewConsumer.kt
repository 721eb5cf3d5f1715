/*
 * Receives a page model paired with an image Uri. It passes the Uri to the listener's
 * photoPreviewChanged only for some page types.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import android.net.Uri

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.FreeResponsePage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PageModel

import io.reactivex.functions.Consumer

import kotlin.Pair

class PhotoPreviewConsumer(private val interactor: BotChatScrollInteractor) : Consumer<Pair<PageModel, Uri>> {
    override fun accept(pair: Pair<PageModel, Uri>) {
        // In the destructured pair, the first value is the page and the second is the image.
        val (pageModel, image) = pair
        // Only free-response pages update the preview. Pairs for other pages are dropped.
        if (pageModel is FreeResponsePage) interactor.listener.photoPreviewChanged(image)
    }
}
