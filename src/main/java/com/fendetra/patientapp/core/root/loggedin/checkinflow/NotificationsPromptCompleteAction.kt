/*
 * When the notifications prompt completes, this launches a coroutine on the interactor's scope
 * that shows the visit expectations step.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import io.reactivex.functions.Action
import kotlinx.coroutines.launch

class NotificationsPromptCompleteAction internal constructor(
    private val interactor: CheckInFlowInteractor
) : Action {

    override fun run() {
        interactor.scope.launch { interactor.showVisitExpectations() }
    }
}
