/*
 * Renders the visit summary load result. The pair of visit and optional receipt becomes the
 * presenter's tabs, or an error when nothing loaded. A care plan becomes a care plan tab view
 * model whose related visits are mapped to list items. Transcript and receipt pass through
 * unchanged.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import com.google.common.base.Optional
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.components.careplan.relatedvisits.RelatedVisitsItemViewModel
import com.fendetra.patientapp.core.network.model.visitsummary.VisitSummary
import com.fendetra.patientapp.core.service.VisitModel
import io.reactivex.functions.Consumer

internal class VisitSummaryInteractorRenderTabs(
    private val interactor: VisitSummaryInteractor,
    private val additionalLoggingData: Map<String, String>
) : Consumer<Any> {
    /**
     * The pair must hold a VisitModel and an Optional, or the casts throw ClassCastException.
     */
    override fun accept(
        pair: Any
    ) = (pair as Pair<*, *>).let { (visit, receipt) ->
        visit as VisitModel
        receipt as Optional<*>

        // Tabs are attached if at least one of care plan, transcript or receipt is present, and
        // the missing ones are passed as null. If all three are missing, the error is logged and
        // shown instead.
        if (
            visit.carePlan != null ||
            visit.transcript != null ||
            receipt.isPresent
        ) {
            interactor
                .presenter.attachTabs(
                    visit.carePlan
                        ?.let { carePlan: CarePlanContent ->
                            CarePlanTabViewModel(
                                relatedVisits = interactor.params.relatedVisits
                                    .let { relatedVisits: List<VisitSummary> ->
                                        val adapter = interactor.relatedVisitsItemViewModelAdapter
                                        // Each related visit's title comes from its first
                                        // diagnosis. If that diagnosis has a patient friendly
                                        // description, a string template combines it with the
                                        // regular description; otherwise the regular description
                                        // stands alone. The regular description falls back to the
                                        // visit's own description when there are no diagnoses or
                                        // the first one has a null description.
                                        relatedVisits.map { visitSummary ->
                                            val patientFriendlyDiagnosis =
                                                visitSummary.diagnoses.firstOrNull()?.patientFriendlyDescription
                                            val regularDiagnosis =
                                                visitSummary.diagnoses.firstOrNull()?.description
                                                    ?: visitSummary.description
                                            RelatedVisitsItemViewModel(
                                                patientFriendlyDiagnosis?.let {
                                                    adapter.resources.getString(
                                                        R.string._986c_multipart_title_template,
                                                        it,
                                                        regularDiagnosis)
                                                } ?: regularDiagnosis,
                                                visitSummary.visitEndDate.toString("MMMM d, yyyy"),
                                                visitSummary.encounterId)
                                        }
                                    },
                                carePlanContent = carePlan)
                        },
                    visit.transcript,
                    receipt.orNull() as ReceiptContent?)
        }
        else {
            interactor.logger.error("Visit Summary: All tabs failed to load", additionalLoggingData)
            interactor.presenter.setErrorVisible(true)
        }
    }
}
