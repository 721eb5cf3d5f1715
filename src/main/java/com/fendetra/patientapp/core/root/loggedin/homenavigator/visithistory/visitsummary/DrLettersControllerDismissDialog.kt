/*
 * Handles a document dialog result pair by dismissing the presenter's documents dialog; both
 * elements of the pair are ignored.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import io.reactivex.functions.Consumer

internal class DrLettersControllerDismissDialog(
    private val controller: DrLettersController
) : Consumer<Any> {
    override fun accept(
        pair: Any
    ) = (pair as Pair<*, *>).let { (_, _) ->
        controller.presenter.dismissDocumentsDialog()
    }
}
