/*
 * Puts the provider's doctor name on the presenter, or the no-details state when the provider is
 * absent or empty.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.carepreferences

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.profile.PrimaryCareProvider
import io.reactivex.functions.Consumer

class PcpDetailsConsumer(
    private val interactor: CarePreferencesInteractor
): Consumer<Optional<PrimaryCareProvider>> {

    override fun accept(t: Optional<PrimaryCareProvider>) {
        // A non-empty provider with a null doctor name is still shown, as an empty string.
        t.orNull().also { pcp ->
            if (pcp == null || pcp.isEmpty()) interactor.presenter.showNoPcpDetails()
            else interactor.presenter.setPcpDetails(pcp.doctorName ?: "")
        }
    }

}
