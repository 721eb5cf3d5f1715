/*
 * Sealed root of the Stripe token outcomes, so a when over it can be exhaustive.
 */
package com.fendetra.patientapp.core.service.impl

internal sealed class CreateStripeTokenResponse
