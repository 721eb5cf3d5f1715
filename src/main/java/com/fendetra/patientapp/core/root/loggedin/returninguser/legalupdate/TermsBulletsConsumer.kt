/*
 * Passes the list of string resource IDs straight to the presenter to show as terms bullets.
 */
package com.fendetra.patientapp.core.root.loggedin.returninguser.legalupdate

import io.reactivex.functions.Consumer

class TermsBulletsConsumer(
    private val interactor: LegalUpdateInteractor
) : Consumer<List<Int>> {
    override fun accept(resIds: List<Int>) {
        interactor.presenter.setTermsBullets(resIds)
    }
}
