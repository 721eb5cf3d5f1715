/*
 * Ignores the list it receives, of any element type, and tells the interactor's presenter to hide
 * the progress indicator.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.reactionkeyboard

import io.reactivex.functions.Consumer

internal class ProgressHideConsumer(private val interactor: ReactionKeyboardInteractor) : Consumer<List<*>> {
    override fun accept(t: List<*>) {
        interactor.presenter.setIsProgressVisible(isVisible = false)

    }
}
