/*
 * Filter that passes only REQUIRED_FOLLOW_UP. It shares no step with CheckInOrFollowUpPredicate,
 * so no step passes both filters.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import io.reactivex.functions.Predicate

/**
 * Emits: Boolean
 */
internal object RequiredFollowUpPredicate : Predicate<Any> {
  override fun test(any: Any): Boolean {
    val nextStep: RequestCareInteractor.NextStep = any as RequestCareInteractor.NextStep
    return nextStep == RequestCareInteractor.NextStep.REQUIRED_FOLLOW_UP
  }
}
