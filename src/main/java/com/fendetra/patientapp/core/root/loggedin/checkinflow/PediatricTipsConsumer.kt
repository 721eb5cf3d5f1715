/*
 * Passes the flag for offering pediatric visit tips into fetchAndStartPediatricTipsPhase, in a
 * coroutine on the interactor's scope.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch

class PediatricTipsConsumer internal constructor(
    private val interactor: CheckInFlowInteractor
) : Consumer<Boolean> {

    override fun accept(offerPediatricVisitTips: Boolean) {
        interactor.scope.launch {
            interactor.fetchAndStartPediatricTipsPhase(offerPediatricVisitTips)
        }
    }
}
