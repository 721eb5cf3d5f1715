/*
 * Forwards each confirm click to the view's sign-out confirm subject as a Unit event.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.settings

import io.reactivex.functions.Consumer

class SignoutConfirmClickConsumer(private val view: SettingsView) : Consumer<Unit> {
  override fun accept(t: Unit) = view.signoutConfirmClicksSubject.onNext(Unit)
}
