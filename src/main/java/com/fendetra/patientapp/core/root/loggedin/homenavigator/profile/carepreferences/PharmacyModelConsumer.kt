/*
 * Shows the pharmacy view model on the presenter, or the no-pharmacy state when details are absent
 * or their subtitle is blank.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.carepreferences

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.profile.PharmacyDetails
import io.reactivex.functions.Consumer

class PharmacyModelConsumer(
    private val interactor: CarePreferencesInteractor
): Consumer<Optional<PharmacyDetails>> {

    override fun accept(t: Optional<PharmacyDetails>) {
        // transform applies only to a present value, so an absent Optional reaches the null
        // branch.
        t.transform(PharmacyToViewModel).orNull().also { model ->
            if (model == null || model.subtitleString.isBlank()) interactor.presenter.showNoPharmacyDetails()
            else interactor.presenter.setPharmacyDetails(model)
        }
    }

}
