/*
 * Ignores the Disposable it receives and shows the presenter's progress overlay.
 * HideProgressOverlayAction hides the overlay again.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class ShowProgressOverlayConsumer(private val interactor: ManageSubscriptionInteractor) : Consumer<Disposable> {
  override fun accept(it: Disposable?) {
    interactor.presenter.showProgressOverlay(show = true)
  }
}
