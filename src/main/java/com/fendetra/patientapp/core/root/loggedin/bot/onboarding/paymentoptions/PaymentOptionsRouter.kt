/*
 * Routes the payment options screen and owns at most one update-card child, whose view is placed
 * in containerView rather than in this router's own view. AttachUpdateCardConsumer builds and
 * attaches that child and stores it in updateCard. detachUpdateCard undoes both steps and clears
 * the field.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentoptions

import android.view.View
import android.view.ViewGroup

import com.fendetra.patientapp.core.components.updatecardwrapper.UpdateCardWrapperBuilder
import com.fendetra.patientapp.core.components.updatecardwrapper.UpdateCardWrapperRouter
import com.fendetra.patientapp.core.util.RemoveTransition
import com.fendetra.patientapp.core.util.removeView
import com.fendetra.patientapp.core.util.setVisibilityWithFade
import com.uber.rib.core.Router
import com.uber.rib.core.ViewRouter

class PaymentOptionsRouter(
  view: PaymentOptionsView,
  interactor: PaymentOptionsInteractor,
  component: PaymentOptionsBuilder.Component,
  val updateCardBuilder: UpdateCardWrapperBuilder,
  val containerView: ViewGroup
) :
  ViewRouter<PaymentOptionsView, PaymentOptionsInteractor>(
    view,
    interactor,
    component
  ) {
    /**
     * Widened to public so that AttachUpdateCardConsumer, which lives outside the router, can
     * attach the update card.
     */
    public override fun attachChild(childRouter: Router<*>) = super.attachChild(childRouter)

  var updateCard: UpdateCardWrapperRouter? = null

  /**
   * The child router is detached at once, but its view stays on screen until both animations
   * finish. The field is cleared even when no card is attached, so calling this twice does nothing
   * the second time.
   */
  fun detachUpdateCard() {
    updateCard?.let {
      detachChild(it)
      with(it.view) {
        // Fade the white background back in, then remove the card view
        whiteBackground.setVisibilityWithFade(View.VISIBLE) {
          this@PaymentOptionsRouter.containerView.removeView(this, RemoveTransition.FADE_OUT)
        }
      }
    }
    updateCard = null
  }
}
