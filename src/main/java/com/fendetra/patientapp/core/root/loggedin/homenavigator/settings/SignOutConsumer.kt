/*
 * On each event, hides the confirmation first, then signs out, records the sign-out in analytics
 * and resets the visit summary state, in that order.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.settings

import io.reactivex.functions.Consumer

class SignOutConsumer(private val interactor: SettingsInteractor) : Consumer<Unit> {
  override fun accept(t: Unit) {
    interactor.presenter.hideSignoutConfirmation()
    interactor.signOutService.signOut()
    interactor.analyticsService.signOut()
    interactor.visitSummaryService.resetState()
  }
}
