/*
 * Starts a profile load through the interactor each time a Unit event is accepted.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo

import io.reactivex.functions.Consumer

class LoadProfile(
    private val interactor: PersonalInformationInteractor
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        interactor.loadProfile()
    }
}
