/*
 * Opens a fixed legal page in a browser through the interactor's intent launcher each time an
 * event arrives.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import io.reactivex.functions.Consumer
import kotlin.Unit

class OpenLegalPageConsumer(
    private val interactor: ManageSubscriptionInteractor
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        interactor.intentLauncher.startBrowserIntent("https://www.health-provider.example/legal-android")
    }
}
