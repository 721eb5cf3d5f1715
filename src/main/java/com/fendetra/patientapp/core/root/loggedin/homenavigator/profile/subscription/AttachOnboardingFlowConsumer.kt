/*
 * Unpacks a four-slot tuple of patient info, legacy patient info and two flags, and passes them to
 * the router to attach the onboarding flow.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ExistingPatientInfo
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ExistingPatientInfoLegacy
import com.fendetra.patientapp.core.util.Quadruple
import io.reactivex.functions.Consumer

/**
 * Attach the onboarding flow from [ManageSubscriptionRouter.attachOnboardingFlow].
 */
internal class AttachOnboardingFlowConsumer(private val interactor: ManageSubscriptionInteractor) :
  Consumer<Quadruple<ExistingPatientInfo?, ExistingPatientInfoLegacy?, Boolean, Boolean>> {
  override fun accept(quad: Quadruple<ExistingPatientInfo?, ExistingPatientInfoLegacy?, Boolean, Boolean>) {
    // The cast throws ClassCastException if the interactor's router is not a
    // ManageSubscriptionRouter.
    val router = interactor.router as ManageSubscriptionRouter
    val existingPatientInfo = quad.first
    val existingPatientInfoLegacy = quad.second
    val enableDtcAutoRenew = quad.third
    val enablePlanType = quad.fourth
    // NULL_DATA sentinels become null, so the router only ever gets real info or null.
    val selectedInfo = if (existingPatientInfo == ExistingPatientInfo.NULL_DATA) null else existingPatientInfo
    val selectedInfoLegacy = if (existingPatientInfoLegacy == ExistingPatientInfoLegacy.NULL_DATA) null else existingPatientInfoLegacy
    // The last argument is always false from this consumer.
    router.attachOnboardingFlow(selectedInfo, selectedInfoLegacy, enableDtcAutoRenew, enablePlanType, false)

  }
}
