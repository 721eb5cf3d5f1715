/*
 * Resolves a Boolean flag into a stream of an optional partner: false emits absent at once, while
 * true logs a fetch event and then waits on appsFlyerService for a result.
 */
package com.fendetra.patientapp.core.root.loggedout

import com.google.common.base.Optional
import com.fendetra.patientapp.core.service.ExpeditedOnboardingPartnerProvider.Partner
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class ExpeditedPartnerLoader(
    private val interactor: LoggedOutInteractor
) : Function<Boolean, Observable<Optional<Partner>>> {
    override fun apply(t: Boolean): Observable<Optional<Partner>> {
        return if (t) {
            interactor.analyticsService.fetchingExpeditedOnboardingPartnerForTourPages()
            // Each result signal is mapped to the partner appsFlyerService currently holds; if no
            // signal arrives before the timeout, the fallback emits absent and logs the timeout
            // instead.
            interactor.appsFlyerService.getAppsFlyerResultReceived().map(PartnerOptionalMapper(interactor)).timeout(
                // If we don't get a partner, then we show the regular tour flow
                LoggedOutInteractor.APPS_FLYER_RESULT_TIMEOUT_SECONDS,
                TimeUnit.SECONDS,
                interactor.ioScheduler,
                Observable.just(Optional.absent<Partner>()).doOnNext(TimeoutLoggingConsumer(interactor))
            )
        } else {
            Observable.just(Optional.absent<Partner>())
        }
    }
}
