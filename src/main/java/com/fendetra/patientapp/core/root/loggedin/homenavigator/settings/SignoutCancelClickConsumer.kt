/*
 * Forwards each cancel click to the view's sign-out cancel subject as a Unit event.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.settings

import io.reactivex.functions.Consumer

class SignoutCancelClickConsumer(private val view: SettingsView) : Consumer<Unit> {
  override fun accept(t: Unit) = view.signoutCancelClicksSubject.onNext(Unit)
}
