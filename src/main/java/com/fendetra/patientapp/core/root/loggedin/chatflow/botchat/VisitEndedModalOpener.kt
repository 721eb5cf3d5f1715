/*
 * On each Unit, opens the visit-ended modal in the modal container with a slide-up transition and
 * hides the page and header from accessibility. It stores the modal's router so that the modal is
 * not opened again while the router is stored.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.visitended.VisitEndedViewModel
import com.fendetra.patientapp.core.util.AddTransition
import com.fendetra.patientapp.core.util.addView

import io.reactivex.functions.Consumer

internal class VisitEndedModalOpener(
  private val interactor: BotChatInteractor
) : Consumer<Unit> {
  override fun accept(unit: Unit) {
    val router = interactor.router
    // Unlike the picker flows, this check ignores whether the modal container already holds a
    // view.
    if (router.visitEnded == null) {
      val visitEndedRouter = router.visitEndedBuilder
          .build(router.view.modalContainer, VisitEndedViewModel(false, false))
      router.setPageAndHeaderAccessible(false)
      router.attachChild(visitEndedRouter)
      router.view.modalContainer.addView(visitEndedRouter.view,
          AddTransition.MODAL_INPUT_SLIDE_UP)
      router.visitEnded = visitEndedRouter
    }
  }
}
