/*
 * Opens each received URL string in a browser through the interactor's intent launcher.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.settings

import io.reactivex.functions.Consumer

class StartBrowserIntentConsumer(
  private val interactor: SettingsInteractor
) : Consumer<String> {
  override fun accept(url: String) = interactor.intentLauncher.startBrowserIntent(url)
}
