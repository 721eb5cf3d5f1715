/*
 * Returns a new plan option whose third argument is the negation of active, so an active true
 * gives false. Label, description, version and referrerCode are carried over.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import io.reactivex.functions.Function

object PlanOptionDisabledMapper : Function<PlanOptionModel, PlanOptionModel> {
    override fun apply(planOption: PlanOptionModel): PlanOptionModel {
        return PlanOptionModel(
            planOption.label,
            planOption.description,
            !planOption.active,
            planOption.version,
            referrerCode = planOption.referrerCode
        )
    }
}
