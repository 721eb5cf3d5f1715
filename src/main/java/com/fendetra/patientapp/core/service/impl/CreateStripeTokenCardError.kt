/*
 * Stateless singleton for the card-error outcome of Stripe token creation.
 */
package com.fendetra.patientapp.core.service.impl

internal object CreateStripeTokenCardError: CreateStripeTokenResponse ()
