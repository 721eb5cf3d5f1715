package com.fendetra.patientapp.core.components.exit

import io.reactivex.functions.Consumer

/**
 * Runs the interactor's exit action when an exit is confirmed.
 */
class ExitOverlayInteractorExitConsumer(
    private val interactor: ExitOverlayInteractor
) : Consumer<Unit> {
    /**
     * The value is ignored; each emission runs one exit.
     */
    override fun accept(t: Unit?) {
        interactor.exitAction.exit()
    }
}
