package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponse
import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponseLegacy
import com.fendetra.patientapp.core.network.model.eligibility.Plan
import com.fendetra.patientapp.core.network.model.eligibility.PlanType
import com.fendetra.patientapp.core.network.model.eligibility.PlanTypeV2
import com.fendetra.patientapp.core.network.model.eligibility.PlanV2
import com.fendetra.patientapp.core.service.Brand
import io.reactivex.functions.Consumer

/**
 * Uses the plan to determine display information for the payment method note.
 *
 * The consumer sets the payment method information for the Manage Subscriptions screen.
 */
internal class SubscriptionPaymentMethodConsumer(
    private val interactor: ManageSubscriptionInteractor
) : Consumer<Pair<Any, Boolean>> {
  /**
   * Expects first to be a GetSingleSubscriptionResponse or a GetSingleSubscriptionResponseLegacy;
   * second tells whether a payment method exists.
   */
  override fun accept(pair: Pair<Any, Boolean>) {
    val subscription = pair.first
    val hasPaymentMethod = pair.second
    if (subscription is GetSingleSubscriptionResponse) {
      val plan: PlanV2 = subscription.plan
      // The note is only shown for PPO plans that have a payment method.
      val messageRes =
        if (plan.planType == PlanTypeV2.PPO && hasPaymentMethod) R.string._986c_manage_subscription_ppo_payment_method_info else null
      // Always assigned, so a null here clears a note set by an earlier emission.
      interactor.presenter.setPaymentMethodNote(messageRes)

      // A plan with a per-visit fee or a price, or an HSA plan, gets the dimmed add-payment prompt
      // when there is no payment method. Otherwise the view model is left as it was.
      if ((plan.perVisitFee != 0 || plan.price != 0 || plan.planType == PlanTypeV2.HSA) && !hasPaymentMethod) {
        val addPaymentMethod = interactor.resources.getString(R.string._986c_manage_subscription_no_payment_method)
        interactor.presenter.setPaymentMethodViewModel(
          PaymentMethodViewModel(addPaymentMethod, R.color._986c_black_26, Brand.UNKNOWN.ccIconRes, 0.26f))
      }
    } else  {
      // Any type other than the newer response must be the legacy one, or this cast throws
      // ClassCastException.
      val legacySubscription = subscription as GetSingleSubscriptionResponseLegacy
      val plan: Plan = legacySubscription.plan
      // The note is only shown for PPO plans that have a payment method.
      val messageRes =
        if (plan.planType == PlanType.PPO && hasPaymentMethod) R.string._986c_manage_subscription_ppo_payment_method_info else null
      interactor.presenter.setPaymentMethodNote(messageRes)

      // Legacy plans are judged by type alone: only HSA and DTC plans get the prompt.
      if ((plan.planType == PlanType.HSA || plan.planType == PlanType.DTC) && !hasPaymentMethod) {
        val addPaymentMethod = interactor.resources.getString(R.string._986c_manage_subscription_no_payment_method)
        interactor.presenter.setPaymentMethodViewModel(
          PaymentMethodViewModel(addPaymentMethod, R.color._986c_black_26, Brand.UNKNOWN.ccIconRes, 0.26f))
      }
    }
  }
}
