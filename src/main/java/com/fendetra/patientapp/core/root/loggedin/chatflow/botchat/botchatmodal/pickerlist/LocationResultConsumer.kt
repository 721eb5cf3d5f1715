/*
 * Handles the result of the current-location lookup that RequestLocationPermissionConsumer
 * subscribes it to.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist

import com.google.common.base.Optional
import com.fendetra.patientapp.core.service.Geolocation
import io.reactivex.functions.Consumer

internal class LocationResultConsumer(
        private val interactor: PickerListInteractor
) : Consumer<Optional<Geolocation>> {

    override fun accept(addressOpt: Optional<Geolocation>) {
        // Use the located state, or show an error and deselect the current location cell
        if (addressOpt.isPresent) {
            // Only the state field of the geolocation is passed on.
            interactor.listener.useCurrentLocation(
                    addressOpt.get().state
            )

        } else {
            interactor.uiNotificationService.showErrorBanner()
            // Pushing false undoes the true that SelectCurrentLocationConsumer emitted on
            // permission grant, so the cell no longer shows as selected.
            interactor.selectCurrentLocationCell.onNext(false)
        }
    }
}
