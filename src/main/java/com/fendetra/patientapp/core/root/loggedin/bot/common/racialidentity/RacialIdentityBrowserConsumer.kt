/*
 * An RxJava consumer that ignores the item it gets and has the interactor's intent launcher open a
 * fixed web page.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.racialidentity

import io.reactivex.functions.Consumer

internal class RacialIdentityBrowserConsumer(
        private val interactor: RacialIdentityInteractor
): Consumer<Any> {

    override fun accept(t: Any) {
        interactor.intentLauncher.startBrowserIntent("https://www.telehealth.example/racial-identity-information")
    }

}
