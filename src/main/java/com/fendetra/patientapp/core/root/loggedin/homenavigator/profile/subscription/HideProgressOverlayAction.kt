/*
 * Hides the presenter's progress overlay when run, undoing ShowProgressOverlayConsumer.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import io.reactivex.functions.Action

internal class HideProgressOverlayAction(private val interactor: ManageSubscriptionInteractor) : Action {
  override fun run() {
    interactor.presenter.showProgressOverlay(show = false)
  }
}
