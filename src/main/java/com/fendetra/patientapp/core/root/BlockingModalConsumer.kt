/*
 * Reacts to blocking-modal state changes by swapping the root router's children: Visible replaces
 * everything with the modal, and Hidden restores normal routing.
 */
package com.fendetra.patientapp.core.root

import io.reactivex.functions.Consumer

internal class BlockingModalConsumer(private val interactor: RootInteractor) :
  Consumer<RootBlockingModalState> {

  override fun accept(blockingModalState: RootBlockingModalState) {
    when (blockingModalState) {
      is RootBlockingModalState.Visible -> {
        interactor.presenter.showView()

        // Detach everything before showing the modal
        interactor.router.detachAll(false)

        interactor.router.attachBlockingModal(blockingModalState.routerBuilder)
      }
      is RootBlockingModalState.Hidden -> {
        interactor.router.detachBlockingModal()
        // Visible detached every child, so the interactor's next router must be attached again
        // here.
        interactor.attachNextRouter()
      }
    }
  }
}
