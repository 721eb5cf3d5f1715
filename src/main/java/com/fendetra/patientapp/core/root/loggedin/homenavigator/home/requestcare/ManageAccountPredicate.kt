/*
 * Filter that passes only MANAGE_ACCOUNT. An input that is not a NextStep throws
 * ClassCastException rather than returning false.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import io.reactivex.functions.Predicate

/**
 * Emits: Boolean
 */
internal object ManageAccountPredicate : Predicate<Any> {
  override fun test(any: Any): Boolean {
    val nextStep: RequestCareInteractor.NextStep = any as RequestCareInteractor.NextStep
    return nextStep == RequestCareInteractor.NextStep.MANAGE_ACCOUNT
  }
}
