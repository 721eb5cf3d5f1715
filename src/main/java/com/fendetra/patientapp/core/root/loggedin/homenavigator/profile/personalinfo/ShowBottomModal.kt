/*
 * Opens a bottom modal saying personal information can't be edited, with a contact customer
 * support string, at most once while the router holds a modal.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo

import android.view.View
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalInteractor

import io.reactivex.functions.Consumer

class ShowBottomModal(
    private val interactor: PersonalInformationInteractor,
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        with(interactor.router) {
            // This null check keeps repeated events from stacking modals; storing the built modal
            // below is what arms the guard, and nothing here sets it back to null.
            if (bottomModal == null) {
                bottomModalBuilder.build(
                    fullScreenView,
                    BottomModalInteractor.BottomModalConfig(
                        R.string._986c_personal_information_cant_edit_title,
                        listOf(
                            R.string._986c_personal_information_cant_edit_explanation
                        ),
                        R.string._986c_contact_customer_support,
                        View.TEXT_ALIGNMENT_VIEW_START
                    )
                ).apply {
                    // The child is attached to the router before its view is added to
                    // fullScreenView and shown.
                    this@with.attachChild(this)
                    fullScreenView.addView(this.view)
                    view.show()
                }.also {
                    bottomModal = it
                }
            }
        }
    }
}
