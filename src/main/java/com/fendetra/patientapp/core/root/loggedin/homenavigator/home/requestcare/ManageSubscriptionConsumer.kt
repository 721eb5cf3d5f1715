/*
 * On each NextStep it receives, whichever step it is, asks the interactor's listener to manage the
 * subscription.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import io.reactivex.functions.Consumer

internal class ManageSubscriptionConsumer(private val requestCareInteractor: RequestCareInteractor) :
  Consumer<Any> {
  override fun accept(any: Any) {
    with(requestCareInteractor) {
      val nextStep = any as RequestCareInteractor.NextStep
      listener.manageSubscription()
    }
  }
}
