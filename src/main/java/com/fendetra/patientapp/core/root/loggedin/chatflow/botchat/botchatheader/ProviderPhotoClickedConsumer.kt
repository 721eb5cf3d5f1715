/*
 * Relays each emission, ignoring its Unit value, to the interactor listener's providerPhotoClicked
 * callback.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader

import io.reactivex.functions.Consumer

import kotlin.Unit

class ProviderPhotoClickedConsumer(
    val interactor: BotChatHeaderInteractor
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        interactor.listener.providerPhotoClicked()
    }
}
