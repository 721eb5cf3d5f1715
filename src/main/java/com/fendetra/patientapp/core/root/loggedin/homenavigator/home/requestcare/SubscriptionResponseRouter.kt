/*
 * Sends a subscription response to the subject that matches its type: GetSubscriptionResponse goes
 * to subscriptionSubject, and GetSubscriptionResponseLegacy goes to subscriptionSubjectLegacy.
 * ButtonStateStreamFunction and PlanTypeSubscriptionFunction read these subjects.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponse
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponseLegacy

import io.reactivex.functions.Consumer

/**
 * Emits: GetSubscriptionResponse, GetSubscriptionResponseLegacy
 */
internal class SubscriptionResponseRouter(private val requestCareInteractor: RequestCareInteractor) :
  Consumer<Any> {
  override fun accept(any: Any) {
    with(requestCareInteractor) {
      if (any is GetSubscriptionResponse) {
        subscriptionSubject.onNext(any)
      } else if (any is GetSubscriptionResponseLegacy) {
        subscriptionSubjectLegacy.onNext(any)
      }
    }
  }
}
