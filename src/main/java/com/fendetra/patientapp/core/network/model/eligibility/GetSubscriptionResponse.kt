/*
 * Sealed root of subscription lookup outcomes; its subclasses must sit in this package and module,
 * so a when over them can be checked for exhaustiveness.
 */
package com.fendetra.patientapp.core.network.model.eligibility

sealed class GetSubscriptionResponse
