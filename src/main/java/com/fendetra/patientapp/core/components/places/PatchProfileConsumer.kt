/*
 * Handles the result of a profile patch: success shows the optional notification banner, and
 * failure shows a generic error toast through the interactor's presenter.
 */
package com.fendetra.patientapp.core.components.places

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.PatchProfileFailure
import com.fendetra.patientapp.core.service.PatchProfileResult
import com.fendetra.patientapp.core.service.PatchProfileSuccess

import io.reactivex.functions.Consumer

class PatchProfileConsumer(
    private val notificationMessage: Int?,
    private val interactor: PlaceSearchInteractor
) : Consumer<PatchProfileResult> {

    override fun accept(result: PatchProfileResult) {
        when (result) {
            is PatchProfileSuccess -> notificationMessage?.let {
                interactor.uiNotificationService.showNotificationBanner(it)
            }
            is PatchProfileFailure -> interactor.presenter.displayToast(R.string._986c_error_generic)
        }
    }

}
