package com.fendetra.patientapp.core.service.impl

import com.stripe.android.model.Token

/**
 * Stripe made a card token; its id is what the backend registers as the payment source.
 */
internal class CreateStripeTokenSuccess(val token: Token) : CreateStripeTokenResponse()
