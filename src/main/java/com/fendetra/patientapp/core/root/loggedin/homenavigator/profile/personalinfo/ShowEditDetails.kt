/*
 * Opens the edit-details child in fullScreenView, building and attaching it only while
 * router.editDetails is null, then storing it so later events do nothing.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo

import io.reactivex.functions.Consumer

class ShowEditDetails(
    private val interactor: PersonalInformationInteractor,
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        with(interactor.router) {

            if (editDetails == null) {
                editDetailsBuilder.build(fullScreenView).apply {
                    this@with.attachChild(this)
                    fullScreenView.addView(this.view)
                }.also { editDetails = it }
            }
        }
    }
}
