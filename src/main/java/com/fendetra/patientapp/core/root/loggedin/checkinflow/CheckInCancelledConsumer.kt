/*
 * Ends the check-in flow on cancel by recording a CheckInCancelled analytics event and then
 * telling the listener that the flow was canceled.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import io.reactivex.functions.Consumer

class CheckInCancelledConsumer internal constructor(private val interactor: CheckInFlowInteractor) : Consumer<Unit> {

    override fun accept(ignore: Unit) {
        interactor.analyticsService.emit("CheckInCancelled")
        interactor.listener.canceled()
    }
}
