/*
 * Packs both patient info values and three flags (auto renewal, plan type expansion and
 * onboarding) into one Quintuple. combineLatest then hands all five to the renew subscription
 * click pipeline as a single item, and nothing is transformed or checked here.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ExistingPatientInfo
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ExistingPatientInfoLegacy
import com.fendetra.patientapp.core.util.Quintuple

object QuintupleCombiner : Function5<ExistingPatientInfo?, ExistingPatientInfoLegacy?, Boolean, Boolean, Boolean, Quintuple<ExistingPatientInfo?, ExistingPatientInfoLegacy?, Boolean, Boolean, Boolean>> {
    override fun invoke(
        existingPatientInfo: ExistingPatientInfo?,
        existingPatientInfoLegacy: ExistingPatientInfoLegacy?,
        enableDtcAutoRenewal2020: Boolean,
        enablePlanTypeExpansion: Boolean,
        enableBSWHOnboarding: Boolean
    ) = Quintuple(
        existingPatientInfo,
        existingPatientInfoLegacy,
        enableDtcAutoRenewal2020,
        enablePlanTypeExpansion,
        enableBSWHOnboarding
    )
}
