/*
 * Attaches an update-card child router to the payment options router on each event and fades its
 * view into the shared container. It does this once, until the card is detached again.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentoptions

import com.fendetra.patientapp.core.util.AddTransition
import com.fendetra.patientapp.core.util.addView
import com.fendetra.patientapp.core.util.setVisibilityWithFade

import io.reactivex.functions.Consumer

import kotlin.Unit

class AttachUpdateCardConsumer(
  private val interactor: PaymentOptionsInteractor
) : Consumer<Unit> {
  override fun accept(t: Unit) {
    val router: PaymentOptionsRouter = interactor.router

    // Without this null check, repeated events would attach a second card.
    // PaymentOptionsRouter.detachUpdateCard resets the field to null so a later event can attach
    // the card again.
    if (router.updateCard == null) {
      val updateCardRouter =
        router.updateCardBuilder.build(
          router.containerView
        )
      router.attachChild(updateCardRouter)

      router.containerView.addView(updateCardRouter.view, AddTransition.FADE_IN) {
        updateCardRouter.view.whiteBackground.setVisibilityWithFade(
          android.view.View.GONE
        )
      }
      router.updateCard = updateCardRouter
    }
  }
}
