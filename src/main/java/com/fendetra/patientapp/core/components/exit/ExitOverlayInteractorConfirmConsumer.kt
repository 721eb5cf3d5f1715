package com.fendetra.patientapp.core.components.exit

import io.reactivex.functions.Consumer

/**
 * Asks the interactor's presenter to confirm the exit.
 */
class ExitOverlayInteractorConfirmConsumer(
    private val interactor: ExitOverlayInteractor
) : Consumer<Unit> {
    /**
     * The value is ignored; each emission asks the presenter to confirm again.
     */
    override fun accept(t: Unit?) {
        interactor.presenter.confirmExit()
    }
}
