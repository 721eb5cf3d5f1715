/*
 * Routes the manage-subscription screen's children: purchase history, the payment update card and
 * the onboarding bot flow. Each child router sits in a nullable field while attached, and its view
 * lives in containerView, the shared activity container rather than this screen's own view. A
 * detach removes the child from the RIB tree and its view from the container, then clears the
 * field, so a second detach does nothing.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import android.view.View
import android.view.ViewGroup

import com.fendetra.patientapp.core.components.updatecardwrapper.UpdateCardWrapperBuilder
import com.fendetra.patientapp.core.components.updatecardwrapper.UpdateCardWrapperRouter
import com.fendetra.patientapp.core.root.loggedin.bot.BotBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.BotRouter
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ExistingPatientInfo
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ExistingPatientInfoLegacy
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.history.PurchaseHistoryBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.history.PurchaseHistoryRouter
import com.fendetra.patientapp.core.util.AddTransition
import com.fendetra.patientapp.core.util.RemoveTransition
import com.fendetra.patientapp.core.util.addView
import com.fendetra.patientapp.core.util.removeView
import com.fendetra.patientapp.core.util.setVisibilityWithFade
import com.uber.rib.core.Router
import com.uber.rib.core.ViewRouter

class ManageSubscriptionRouter(
  view: ManageSubscriptionView,
  interactor: ManageSubscriptionInteractor,
  component: ManageSubscriptionBuilder.Component,

  val purchaseHistoryBuilder: PurchaseHistoryBuilder,
  val updateCardBuilder: UpdateCardWrapperBuilder,
  val botBuilder: BotBuilder,
  val containerView: ViewGroup
) : ViewRouter<ManageSubscriptionView, ManageSubscriptionInteractor>(view, interactor, component) {

  /**
   * Widened to public so code outside this class can attach or detach children directly.
   */
  public override fun attachChild(childRouter: Router<*>) = super.attachChild(childRouter)

  public override fun detachChild(childRouter: Router<*>) = super.detachChild(childRouter)

  /**
   * Null whenever that child is not attached.
   */
  var purchaseHistory: PurchaseHistoryRouter? = null
  var updateCard: UpdateCardWrapperRouter? = null
  var onboardingFlow: BotRouter? = null

  fun detachPurchaseHistory() {
    purchaseHistory?.let {
      detachChild(it)
      containerView.removeView(it.view)
    }
    purchaseHistory = null
  }

  fun detachPayment() {
    // The field is cleared right away, while the view removal waits until the background fade
    // finishes.
    updateCard?.let {
      detachChild(it)
      // fade the white background in, then remove the card view
      (it.view.whiteBackground).setVisibilityWithFade(View.VISIBLE) {
        containerView.removeView(it.view, RemoveTransition.FADE_OUT)
      }
    }
    updateCard = null
  }

  /**
   * Builds the bot with the onboarding driver and a null fifth argument. The field holds only the
   * newest router, so detach before attaching again.
   */
  fun attachOnboardingFlow(patientInfo: ExistingPatientInfo?, patientInfoLegacy: ExistingPatientInfoLegacy?, isProvisionOnly: Boolean, showsErrorPrompt: Boolean, showOnlyPaymentForm: Boolean) {
    onboardingFlow = botBuilder.build(
      containerView,
      BotBuilder.BotDriverToUse.ONBOARDING_BOT_DRIVER,
      patientInfo,
      patientInfoLegacy,
      null,
      isProvisionOnly,
      showsErrorPrompt,
      showOnlyPaymentForm
    ).apply {
      // The child joins the RIB tree first, then its view slides up over the container.
      attachChild(this)
      containerView.addView(view, AddTransition.SLIDE_UP)
    }
  }

  fun detachOnboardingFlow() {
    onboardingFlow?.let {
      detachChild(it)
      // Slides down, mirroring the slide-up in attachOnboardingFlow.
      containerView.removeView(it.view, RemoveTransition.SLIDE_DOWN)
    }
    onboardingFlow = null
  }
}
