/*
 * Forwards each back click to the interactor's listener; the Unit value carries nothing.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.carepreferences

import io.reactivex.functions.Consumer

class BackClickConsumer(
    private val interactor: CarePreferencesInteractor
): Consumer<Unit> {

    override fun accept(t: Unit) {
        interactor.listener.backClicked()
    }

}
