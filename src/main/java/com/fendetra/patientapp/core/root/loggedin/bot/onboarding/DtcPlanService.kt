/*
 * Fetches the eligible plan and subscribes to an offered one, each call choosing new or legacy
 * endpoints by a flag.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import io.reactivex.Single

interface DtcPlanService {
  fun getEligibleDtcPlan(useNewEndpoint: Boolean): Single<GetEligibleDtcPlanResult>
  fun subscribeToDtcPlan(
    offeredPlan: OfferedDtcPlan,
    useNewEndpoint: Boolean
  ) : Single<DtcPlanSubscriptionResult>
}
