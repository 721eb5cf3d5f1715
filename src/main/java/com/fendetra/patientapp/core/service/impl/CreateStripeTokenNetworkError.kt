/*
 * Stateless singleton for the network-error outcome of Stripe token creation.
 */
package com.fendetra.patientapp.core.service.impl

internal object CreateStripeTokenNetworkError: CreateStripeTokenResponse ()
