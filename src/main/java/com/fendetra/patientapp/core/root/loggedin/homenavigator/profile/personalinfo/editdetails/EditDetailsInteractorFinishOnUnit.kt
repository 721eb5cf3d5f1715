/*
 * Ends the edit flow by calling the interactor listener's finish() on each Unit event it consumes.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails

import io.reactivex.functions.Consumer

class EditDetailsInteractorFinishOnUnit(
    private val interactor: EditDetailsInteractor
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        interactor.listener.finish()
    }
}
