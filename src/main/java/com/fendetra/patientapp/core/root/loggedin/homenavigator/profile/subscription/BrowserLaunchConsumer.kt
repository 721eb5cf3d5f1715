/*
 * Opens each emitted URL in a browser through the interactor's intent launcher. A null URL throws
 * at the non-null assertion.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import io.reactivex.functions.Consumer

internal class BrowserLaunchConsumer(private val interactor: ManageSubscriptionInteractor) : Consumer<String> {
    override fun accept(url: String?) {
        interactor.intentLauncher.startBrowserIntent(url!!)
    }
}
