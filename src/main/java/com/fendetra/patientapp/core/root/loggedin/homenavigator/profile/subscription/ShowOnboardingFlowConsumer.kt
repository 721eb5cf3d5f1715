/*
 * Unpacks a five-part event and asks the manage subscription router to attach the onboarding flow
 * with its values, in the same order. The parts are the existing patient info, its legacy form and
 * three feature flags.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ExistingPatientInfo
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ExistingPatientInfoLegacy
import com.fendetra.patientapp.core.util.Quintuple
import io.reactivex.functions.Consumer

internal class ShowOnboardingFlowConsumer(private val interactor: ManageSubscriptionInteractor) : Consumer<Quintuple<ExistingPatientInfo?, ExistingPatientInfoLegacy?, Boolean, Boolean, Boolean>> {
    override fun accept(quintuple: Quintuple<ExistingPatientInfo?, ExistingPatientInfoLegacy?, Boolean, Boolean, Boolean>?) {
        // The cast throws ClassCastException if the interactor's router is not a
        // ManageSubscriptionRouter. A null quintuple fails at the non-null assertion just below.
        val router = interactor.router as ManageSubscriptionRouter
        val existingPatient = quintuple!!.first
        val existingPatientLegacy = quintuple.second
        val enableDtcAutoRenew = quintuple.third
        val enablePlanType = quintuple.fourth
        val enableBswOnboarding = quintuple.fifth
        // NULL_DATA placeholders stand for "no existing patient info"
        router.attachOnboardingFlow(
                if (existingPatient == ExistingPatientInfo.NULL_DATA) null else existingPatient,
                if (existingPatientLegacy == ExistingPatientInfoLegacy.NULL_DATA) null else existingPatientLegacy,
                enableDtcAutoRenew,
                enablePlanType,
                enableBswOnboarding
        )
    }
}
