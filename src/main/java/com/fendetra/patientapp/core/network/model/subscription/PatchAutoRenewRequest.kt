/*
 * Request body that carries only a subscription's auto-renew flag.
 */
package com.fendetra.patientapp.core.network.model.subscription

data class PatchAutoRenewRequest(
    val autoRenew: Boolean
)
