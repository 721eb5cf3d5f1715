/*
 * Ignores the emitted value and asks the interactor's intentLauncher to open the support link.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory

import io.reactivex.functions.Consumer

class OpenSupportLink(private val interactor : VisitHistoryInteractor) : Consumer<Any> {
    override fun accept(t: Any) {
        interactor.intentLauncher.openSupportLink()
    }
}
