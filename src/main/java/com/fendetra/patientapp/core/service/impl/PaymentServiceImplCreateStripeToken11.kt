/*
 * Turns Stripe's callback for card token creation into one value on an Rx single emitter, so
 * subscribers branch on the response type instead of handling an Rx error.
 */
package com.fendetra.patientapp.core.service.impl

import com.stripe.android.ApiResultCallback
import com.stripe.android.exception.StripeException
import com.stripe.android.model.Token
import io.reactivex.SingleEmitter

/**
 * Reports the Stripe card token result to the emitter; failures are delivered as a success value.
 */
internal class PaymentServiceImplCreateStripeToken11(
    private val responseEmitter: SingleEmitter<CreateStripeTokenResponse>,
    private val impl: PaymentServiceImpl
) : ApiResultCallback<Token> {
  override fun onSuccess(result: Token) {
    responseEmitter.onSuccess(CreateStripeTokenSuccess(result))
  }

  override fun onError(e: java.lang.Exception) {
    // Null for any exception that isn't a StripeException; it is then logged as the string "null".
    val statusCode = (e as? StripeException)?.statusCode
    impl.logger.warn(
      "Error creating cc token in stripe",
      mapOf(
        "error" to e.localizedMessage,
        "statusCode" to statusCode.toString()
      )
    )
    // A 4xx status, e.g. 402, counts as a card error. Any other status, e.g. 500, or no status at
    // all counts as a network error.
    val tokenResponse = if (statusCode != null && (statusCode in 400..499)) {
      CreateStripeTokenCardError
    } else {
      CreateStripeTokenNetworkError
    }
    responseEmitter.onSuccess(tokenResponse)
  }
}
