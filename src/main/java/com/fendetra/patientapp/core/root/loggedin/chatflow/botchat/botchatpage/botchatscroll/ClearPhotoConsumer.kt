/*
 * Clears the photo held by the interactor's image intent service each time a Unit event arrives.
 * The event value itself is ignored.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import io.reactivex.functions.Consumer

import kotlin.Unit

class ClearPhotoConsumer(private val interactor: BotChatScrollInteractor) : Consumer<Unit> {
    override fun accept(@Suppress("UNUSED_PARAMETER") unit: Unit) {
        interactor.imageIntentService.clearPhoto()
    }
}
