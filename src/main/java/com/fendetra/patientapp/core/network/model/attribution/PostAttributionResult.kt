/*
 * Holds the result of posting an attribution, which has no referrerId, unlike the fetch result,
 * and converts it into a PlanOptionModel.
 */
package com.fendetra.patientapp.core.network.model.attribution

import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.PlanOptionModel

data class PostAttributionResult(
    val patientId: String,
    val referrerCode: String,
    val description: String,
    val label: String,
    val active: Boolean,
    val version: Int
) {
    /**
     * Maps the same five fields as GetAttributionResult, so equal values give an equal plan
     * option; patientId is dropped.
     */
    fun asPlanOptionModel(): PlanOptionModel =
        PlanOptionModel(
            label = label,
            description = description,
            active = active,
            version = version,
            referrerCode = referrerCode
        )
}
