/*
 * Extracts the event name from a presenter analytics event; the Any result type leaves the caller
 * to cast it, as the analytics logging consumer does.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.VisitSummaryInteractor.VisitSummaryPresenter
import io.reactivex.functions.Function

internal object VisitSummaryInteractorEventName : Function<VisitSummaryPresenter.AnalyticsEvent, Any> {
    override fun apply(
        event: VisitSummaryPresenter.AnalyticsEvent
    ) = event.eventName
}
