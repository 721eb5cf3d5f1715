/*
 * A stateless predicate that is true only for GetPaymentSourceSuccess. Every other payment source
 * response maps to false.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.service.GetPaymentSourceResponse
import com.fendetra.patientapp.core.service.GetPaymentSourceSuccess
import io.reactivex.functions.Function

internal object IsPaymentSourceSuccessFunction : Function<GetPaymentSourceResponse, Boolean> {
  override fun apply(paymentSourceResponse: GetPaymentSourceResponse): Boolean = paymentSourceResponse is GetPaymentSourceSuccess
}
