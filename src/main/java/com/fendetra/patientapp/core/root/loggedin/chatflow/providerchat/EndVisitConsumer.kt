/*
 * Reacts to a visit ending by hiding the soft keyboard and detaching the end-visit child. It then
 * removes any reply box from both the router and its container view, and closes the drawer.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat

import com.fendetra.patientapp.core.service.VisitEndedDetails

import io.reactivex.functions.Consumer

class EndVisitConsumer(
  private val interactor: ProviderChatInteractor
) : Consumer<VisitEndedDetails> {

  override fun accept(visitEndedDetails: VisitEndedDetails) {
    interactor.keyboardService.hideSoftKeyboard()

    interactor.router.detachEndVisit()

    val router = interactor.router
    // Does nothing when no reply box is attached.
    router.replyBox?.let { replyBoxRouter ->
      router.detachChild(replyBoxRouter)
      router.view.replyBoxContainer.removeView(replyBoxRouter.view)
      router.replyBox = null
    }

    interactor.presenter.setDrawerOpened(false)
  }
}
