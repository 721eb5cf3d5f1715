/*
 * Filter that accepts a NextStep only when it is CHECK_IN or FOLLOW_UP, so REQUIRED_FOLLOW_UP and
 * every other step return false.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import io.reactivex.functions.Predicate

/**
 * Emits: Boolean
 */
internal object CheckInOrFollowUpPredicate : Predicate<Any> {
  override fun test(any: Any): Boolean {
    val nextStep: RequestCareInteractor.NextStep = any as RequestCareInteractor.NextStep
    return nextStep == RequestCareInteractor.NextStep.CHECK_IN || nextStep == RequestCareInteractor.NextStep.FOLLOW_UP
  }
}
