/*
 * Passes each emitted visibility flag unchanged to the interactor's exit overlay listener.
 */
package com.fendetra.patientapp.core.root.loggedin.bot

import io.reactivex.functions.Consumer

class BotInteractorVisibilityConsumer(private val interactor: BotInteractor) : Consumer<Boolean> {
    override fun accept(visible: Boolean) { interactor.exitOverlayListener.setVisibility(visible) }
}
