package com.fendetra.patientapp.core.root.loggedin.homenavigator.hometabs

import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccess
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccessLegacy
import com.fendetra.patientapp.core.network.model.subscription.SubscriptionStatus
import com.fendetra.patientapp.core.service.GetPaymentSourceResponse
import io.reactivex.functions.Function

/**
 * Returns false only for an active subscription that the requirements service clears. Every other
 * case returns true.
 */
internal class RequiresAccountUpdateFunction(private val interactor: HomeTabsInteractor) :
  Function<Pair<GetPaymentSourceResponse, Any>, Boolean> {
  override fun apply(pair: Pair<GetPaymentSourceResponse, Any>): Boolean {
    val paymentSourceResponse = pair.first
    val subscriptionResponse = pair.second
    // For example, an ACTIVE legacy body defers to requiresAccountUpdateForHsaLegacy. Any response
    // that is neither success type, such as an error, gives true.
    return when (subscriptionResponse) {
      is GetSubscriptionSuccessLegacy -> if (subscriptionResponse.body.status == SubscriptionStatus.ACTIVE) {
        // the user has an active subscription. check requiresAccountUpdate.
        interactor.subscriptionRequirementsService.requiresAccountUpdateForHsaLegacy(
          paymentSourceResponse, subscriptionResponse.body)
      } else {
        // the user does not have an active subscription. needs account update.
        true
      }
      is GetSubscriptionSuccess -> if (subscriptionResponse.body.status == SubscriptionStatus.ACTIVE) {
        // the user has an active subscription. check requiresAccountUpdate.
        interactor.subscriptionRequirementsService.requiresAccountUpdateForHsa(
          paymentSourceResponse, subscriptionResponse.body)
      } else {
        // the user does not have an active subscription. needs account update.
        true
      }
      else -> {
        // could not confirm that the user has an active subscription. assume account update needed.
        true
      }
    }
  }
}
