/*
 * Pushes CONTACT_US onto the view's external-link click subject each time a click arrives.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.settings

import io.reactivex.functions.Consumer

class ContactUsClickConsumer(private val view: SettingsView) : Consumer<Unit> {
  override fun accept(t: Unit) =
      view.externalLinkClicksSubject.onNext(SettingsInteractor.ExternalLink.CONTACT_US)
}
