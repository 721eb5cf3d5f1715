/*
 * Sets up the root interactor: it attaches the first router, then subscribes to sign-out events
 * and blocking-modal states. Both subscriptions observe on the main thread and are disposed with
 * the interactor.
 */
package com.fendetra.patientapp.core.root

import com.fendetra.patientapp.core.util.observables.highestPriorityItemFromLatestValues
import com.uber.autodispose.AutoDispose.autoDisposable
import io.reactivex.functions.Action

internal class RootSetupAction(private val interactor: RootInteractor) : Action {
  override fun run() {
    // Attaches a child router synchronously, before either subscription can change routing.
    interactor.attachNextRouter()

    interactor.authService
      .isSignedIn
      .skip(1) // ignore initial state
      .filter(NotSignedInFilter)
      .observeOn(interactor.mainThreadScheduler)
      .`as`(autoDisposable(interactor))
      .subscribe(LoggedOutRouteConsumer(interactor))

    // Attach modal builders as available based on priority
    interactor.blockingModalProviders.map { it.provideBlockingModal() }
      .highestPriorityItemFromLatestValues { it.priority.intValue }
      .observeOn(interactor.mainThreadScheduler)
      .`as`(autoDisposable(interactor))
      .subscribe(BlockingModalConsumer(interactor))
  }
}
