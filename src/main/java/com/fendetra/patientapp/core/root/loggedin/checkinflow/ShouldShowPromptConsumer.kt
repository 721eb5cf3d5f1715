/*
 * Chooses the step after the notifications prompt decision. True shows the prompt and false skips
 * straight to the visit expectations, each in a coroutine on the interactor's scope.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch

class ShouldShowPromptConsumer internal constructor(
    private val interactor: CheckInFlowInteractor
) : Consumer<Boolean> {

    override fun accept(shouldShowPrompt: Boolean) {
        if (shouldShowPrompt) {
            interactor.scope.launch {
                interactor.showNotificationsPrompt()
            }
        } else {
            interactor.scope.launch {
                interactor.showVisitExpectations()
            }
        }
    }
}
