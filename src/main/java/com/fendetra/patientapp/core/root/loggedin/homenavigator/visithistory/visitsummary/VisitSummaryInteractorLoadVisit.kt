/*
 * Starts the visit summary load when the behavioral health eligibility flag arrives. It fetches
 * encounter data, logs the result, pairs the visit with any receipt from payment history, and
 * hands the pair to the tab renderer. The spinner is shown on subscribe and hidden in doFinally.
 * Autodispose ties the subscription to the interactor's lifecycle.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import com.fendetra.patientapp.core.util.observables.pairWith
import com.uber.autodispose.AutoDispose.autoDisposable
import io.reactivex.functions.Consumer

internal class VisitSummaryInteractorLoadVisit(
    private val interactor: VisitSummaryInteractor,
    private val isPediatric: Boolean,
    private val additionalLoggingData: Map<String, String>
) : Consumer<Any> {
    override fun accept(
        isBehavioralHealthEligible: Any
    ) {
        isBehavioralHealthEligible.let {

            // Passes the negation of isPediatric and the eligibility flag, which must be a Boolean
            // or the cast throws; a failed encounter response becomes a never-emitting Single, so
            // no pair reaches the render consumer.
            interactor
                .enkounterWrapperService
                .getEncounterData(
                    !isPediatric,
                    interactor.params.location,
                    it as Boolean)
                .doOnSubscribe(VisitSummaryInteractorShowSpinnerOnSubscribe(interactor))
                .observeOn(interactor.mainThreadScheduler)
                .doOnSuccess(VisitSummaryInteractorEnkounterResultLog(interactor, additionalLoggingData))
                .flatMap(VisitSummaryInteractorEnkounterToSingle)
                .pairWith(
                    interactor
                        .paymentService
                        .getPaymentHistory()
                        .observeOn(interactor.mainThreadScheduler)
                        .flatMap(VisitSummaryInteractorReceiptFlatMap(interactor)))
                .observeOn(interactor.mainThreadScheduler)
                .doFinally(VisitSummaryInteractorHideSpinnerOnFinally(interactor))
                .`as`(autoDisposable(interactor))
                .subscribe(VisitSummaryInteractorRenderTabs(interactor, additionalLoggingData))
        }
    }
}
