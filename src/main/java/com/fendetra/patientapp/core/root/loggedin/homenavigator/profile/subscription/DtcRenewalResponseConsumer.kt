/*
 * Publishes a DTC auto-renewal response to autoRenewalInfo, so every response, success or not,
 * emits a value.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.network.model.subscription.DtcRenewalResult
import com.fendetra.patientapp.core.service.DtcRenewalResponse
import com.fendetra.patientapp.core.service.DtcRenewalResponseSuccess
import io.reactivex.functions.Consumer

internal class DtcRenewalResponseConsumer(private val interactor: ManageSubscriptionInteractor) : Consumer<DtcRenewalResponse> {

  override fun accept(it: DtcRenewalResponse) {
    // Any response that isn't a success publishes a zeroed DtcRenewalResult in place of real data.
    when (it) {
      is DtcRenewalResponseSuccess -> {
        interactor.autoRenewalInfo.onNext(it.body)
      }
      else -> interactor.autoRenewalInfo.onNext(DtcRenewalResult(0, 0, ""))
    }
  }
}
