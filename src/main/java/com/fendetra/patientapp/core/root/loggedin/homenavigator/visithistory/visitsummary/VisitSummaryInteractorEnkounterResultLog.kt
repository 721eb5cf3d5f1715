/*
 * Logs the outcome of the encounter data request together with the extra logging data; on failure
 * it also hides the loading spinner and shows the error state.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import com.fendetra.patientapp.core.service.EnkounterFailure
import com.fendetra.patientapp.core.service.EnkounterResponse
import com.fendetra.patientapp.core.service.EnkounterSuccess
import io.reactivex.functions.Consumer

internal class VisitSummaryInteractorEnkounterResultLog(
    private val interactor: VisitSummaryInteractor,
    private val additionalLoggingData: Map<String, String>
) : Consumer<EnkounterResponse> {
    override fun accept(
        result: EnkounterResponse
    ) = result.let {
        when (it) {
            is EnkounterSuccess -> {
                interactor.logger.info("Visit Summary: Transcript loading succeeded", additionalLoggingData)
            }
            is EnkounterFailure -> {
                // The spinner is hidden here because a failure is mapped to a Single that never
                // emits, so the pipeline's finally action runs only once the subscription is
                // disposed.
                interactor.logger.error("Visit Summary: Transcript loading failed", additionalLoggingData)
                interactor
                    .presenter
                    .setLoadingSpinner(show = false)
                interactor
                    .presenter
                    .setErrorVisible(show = true)
            }
        }
    }
}
