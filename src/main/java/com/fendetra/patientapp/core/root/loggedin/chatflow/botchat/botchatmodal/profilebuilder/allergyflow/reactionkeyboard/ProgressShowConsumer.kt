/*
 * Receives the Disposable of a new subscription, leaves it untouched, and tells the interactor's
 * presenter to show the progress indicator.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.reactionkeyboard

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class ProgressShowConsumer(private val interactor: ReactionKeyboardInteractor) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        interactor.presenter.setIsProgressVisible(isVisible = true)
    }
}
