/*
 * Holds the attribution fetched for a patient and converts it into a PlanOptionModel.
 */
package com.fendetra.patientapp.core.network.model.attribution

import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.PlanOptionModel

data class GetAttributionResult(
    val patientId: String,
    val referrerCode: String,
    val referrerId: Int,
    val description: String,
    val label: String,
    val version: Int,
    val active: Boolean
) {
    /**
     * Drops patientId and referrerId, so only the referrer code, label, description, version and
     * active flag carry over to the plan option.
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
