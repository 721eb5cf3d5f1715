/*
 * On each incoming event, asks the interactor's presenter to hide the sign-out confirmation.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.settings

import io.reactivex.functions.Consumer

class HideSignoutConfirmationConsumer(
  private val interactor: SettingsInteractor
) : Consumer<Unit> {
  override fun accept(t: Unit) = interactor.presenter.hideSignoutConfirmation()
}
