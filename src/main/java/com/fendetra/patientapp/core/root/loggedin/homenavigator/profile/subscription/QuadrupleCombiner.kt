/*
 * Packs the new and legacy patient info and the auto renewal and plan type expansion flags into
 * one Quadruple. combineLatest can then emit all four as a single item for the coverage click
 * pipeline; the values pass through unchanged.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ExistingPatientInfo
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ExistingPatientInfoLegacy
import com.fendetra.patientapp.core.util.Quadruple

object QuadrupleCombiner : Function4<ExistingPatientInfo?, ExistingPatientInfoLegacy?, Boolean, Boolean, Quadruple<ExistingPatientInfo?, ExistingPatientInfoLegacy?, Boolean, Boolean>> {
    override fun invoke(
        existingPatientInfo: ExistingPatientInfo?,
        existingPatientInfoLegacy: ExistingPatientInfoLegacy?,
        enableDtcAutoRenewal2020: Boolean,
        enablePlanTypeExpansion: Boolean
    ) = Quadruple(
        existingPatientInfo,
        existingPatientInfoLegacy,
        enableDtcAutoRenewal2020,
        enablePlanTypeExpansion
    )
}
