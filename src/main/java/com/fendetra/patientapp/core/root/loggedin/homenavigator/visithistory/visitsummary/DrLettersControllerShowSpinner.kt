/*
 * Shows the letters controller's loading spinner when a subscription starts; the Disposable itself
 * is ignored, and the hide-spinner action is its counterpart.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class DrLettersControllerShowSpinner(
    private val controller: DrLettersController
) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) = disposable.let {
        controller.loadingSpinner(true)
    }
}
