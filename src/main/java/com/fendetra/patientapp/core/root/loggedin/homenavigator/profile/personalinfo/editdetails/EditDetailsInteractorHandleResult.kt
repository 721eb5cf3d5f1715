/*
 * Reacts to the outcome of a profile patch: success calls finish() on the interactor's listener,
 * and failure leaves the form open and shows the presenter's error toast.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails

import com.fendetra.patientapp.core.service.PatchProfileFailure
import com.fendetra.patientapp.core.service.PatchProfileResult
import com.fendetra.patientapp.core.service.PatchProfileSuccess
import io.reactivex.functions.Consumer

class EditDetailsInteractorHandleResult(
    private val interactor: EditDetailsInteractor
) : Consumer<PatchProfileResult> {
    override fun accept(t: PatchProfileResult) {
        // A PatchProfileResult that is neither of these two types falls through with no effect.
        when (t) {
            is PatchProfileSuccess -> {
                interactor.listener.finish()
            }
            is PatchProfileFailure -> {
                interactor.presenter.showErrorToast()
            }
        }
    }
}
