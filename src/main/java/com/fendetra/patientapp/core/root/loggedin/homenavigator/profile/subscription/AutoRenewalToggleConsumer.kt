package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.network.model.subscription.DtcRenewalResult
import com.uber.autodispose.autoDisposable
import io.reactivex.functions.Consumer

/**
 * Loads the DTC auto-renewal information when the flag is on; when it is off, an empty result is published.
 */
internal class AutoRenewalToggleConsumer(private val interactor: ManageSubscriptionInteractor) : Consumer<Boolean?> {
  override fun accept(isEnabled: Boolean?) {
    // A null flag matches neither branch, so nothing is loaded or published.
    when (isEnabled) {
      true -> {
        val subscribeProxy = interactor.manageSubscriptionService.getDtcAutoRenewInformation()
          .observeOn(interactor.mainThreadScheduler)
          .autoDisposable(interactor)

        subscribeProxy.subscribe(DtcRenewalResponseConsumer(interactor))
      }
      // Publishes the same empty result as a failed load, so autoRenewalInfo receives a value
      // either way.
      false -> interactor.autoRenewalInfo.onNext(DtcRenewalResult(0, 0, ""))
      null -> {}
    }
  }
}
