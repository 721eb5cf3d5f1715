/*
 * On each incoming event, asks the interactor's presenter to show the sign-out confirmation
 * prompt.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.settings

import io.reactivex.functions.Consumer

class ShowSignoutConfirmationConsumer(
  private val interactor: SettingsInteractor
) : Consumer<Unit> {
  override fun accept(t: Unit) = interactor.presenter.showSignoutConfirmation()
}
