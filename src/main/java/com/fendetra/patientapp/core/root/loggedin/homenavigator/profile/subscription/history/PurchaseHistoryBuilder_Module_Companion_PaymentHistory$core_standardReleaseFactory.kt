/*
 * Provides the payment history `Single` by resolving `PaymentService` from its provider on each
 * `get` and passing it to the module's `paymentHistory` method, which calls `getPaymentHistory`.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.history

import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistoryResponse
import com.fendetra.patientapp.core.service.PaymentService
import dagger.internal.Factory
import dagger.internal.Preconditions
import io.reactivex.Single
import javax.inject.Provider

class `PurchaseHistoryBuilder_Module_Companion_PaymentHistory$core_standardReleaseFactory`(
  private val paymentServiceProvider: Provider<PaymentService>
) : Factory<Single<GetPaymentHistoryResponse>> {
  override fun `get`(): Single<GetPaymentHistoryResponse> = paymentHistory(paymentServiceProvider.get())

  companion object {
    @JvmStatic
    fun create(paymentServiceProvider: Provider<PaymentService>):
        `PurchaseHistoryBuilder_Module_Companion_PaymentHistory$core_standardReleaseFactory` =
            `PurchaseHistoryBuilder_Module_Companion_PaymentHistory$core_standardReleaseFactory`(paymentServiceProvider)

    // `checkNotNullFromProvides` throws `NullPointerException` if the module returns null, so
    // callers never receive a null `Single`; each call asks the service again rather than caching
    // a result.
    @JvmStatic
    fun paymentHistory(paymentService: PaymentService): Single<GetPaymentHistoryResponse> =
            Preconditions.checkNotNullFromProvides(PurchaseHistoryBuilder.Module.Companion.paymentHistory(paymentService))
  }
}
