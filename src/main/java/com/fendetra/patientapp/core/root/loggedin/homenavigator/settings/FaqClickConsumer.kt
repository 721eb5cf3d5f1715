/*
 * Pushes FAQ onto the view's external-link click subject each time a click event arrives.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.settings

import io.reactivex.functions.Consumer

class FaqClickConsumer(private val view: SettingsView) : Consumer<Unit> {
  override fun accept(t: Unit) =
      view.externalLinkClicksSubject.onNext(SettingsInteractor.ExternalLink.FAQ)
}
