package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatreplybox

import io.reactivex.functions.Consumer

import kotlin.Unit

/**
 * Ask the [ImageIntentService] to start image intent for the
 * interactor's main activity.
 */
class StartImageIntentConsumer(
    private val interactor: ProviderChatReplyBoxInteractor
)
    : Consumer<Unit> {

    /**
     * The click value is ignored. Each click starts a new image intent.
     */
    @Throws(Exception::class)
    override fun accept(unit: Unit) {
        interactor.imageIntentService.startImageIntent(interactor.mainActivity)
    }
}
