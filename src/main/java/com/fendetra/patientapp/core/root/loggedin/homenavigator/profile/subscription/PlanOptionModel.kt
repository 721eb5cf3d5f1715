/*
 * Plain data for one plan option: its text, an active flag, a version and a referrer code.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

data class PlanOptionModel(
    val label: String,
    val description: String,
    val active: Boolean,
    val version: Int,
    val referrerCode: String
)
