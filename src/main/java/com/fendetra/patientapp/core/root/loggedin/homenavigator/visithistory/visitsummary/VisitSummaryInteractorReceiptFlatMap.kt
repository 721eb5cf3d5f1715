/*
 * Converts the payment history response into an optional receipt for the visit summary's
 * encounter. On success it builds ReceiptContent from the matching payment's date and amount plus
 * the provider name from params. On error it logs and yields an absent value, so a receipt failure
 * never fails the combined load.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistoryError
import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistoryResponse
import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistorySuccess
import com.fendetra.patientapp.core.network.model.payments.GetSinglePaymentHistoryResponse
import com.fendetra.patientapp.core.util.observables.asOptional
import io.reactivex.Single
import io.reactivex.functions.Function

internal class VisitSummaryInteractorReceiptFlatMap(
    private val interactor: VisitSummaryInteractor
) : Function<GetPaymentHistoryResponse, Single<*>> {
    override fun apply(
        response: GetPaymentHistoryResponse
    ) = when (response) {
        is GetPaymentHistorySuccess -> {
            // If several payments share the encounter id, only the first in list order is used;
            // with no match, firstOrNull gives null and that null is passed to asOptional.
            Single.just(
                response
                    .items
                    .firstOrNull { it.encounterId == interactor.params.encounterId }
                    ?.let { payment: GetSinglePaymentHistoryResponse ->
                        ReceiptContent(
                            date = payment.paymentDate,
                            providerName = interactor.params.providerName,
                            costInCents = payment.paymentAmount)
                    }
                    .asOptional())
        }
        is GetPaymentHistoryError -> {
            interactor
                .logger
                .error(
                    "Visit Summary: Failed to load receipt",
                    mapOf("encounterId" to interactor.params.encounterId))
            Single.just(Optional.absent<ReceiptContent>())
        }
    }
}
