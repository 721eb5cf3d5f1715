/*
 * Logs the timed-out analytics event for any Optional it gets, ignoring its value;
 * ExpeditedPartnerLoader attaches it to the absent fallback.
 */
package com.fendetra.patientapp.core.root.loggedout

import com.google.common.base.Optional
import com.fendetra.patientapp.core.service.ExpeditedOnboardingPartnerProvider.Partner
import io.reactivex.functions.Consumer

class TimeoutLoggingConsumer(private val interactor: LoggedOutInteractor) :
    Consumer<Optional<Partner>> {
    override fun accept(t: Optional<Partner>) {
        interactor.analyticsService.timedOutWaitingForExpeditedTourPages()
    }
}
