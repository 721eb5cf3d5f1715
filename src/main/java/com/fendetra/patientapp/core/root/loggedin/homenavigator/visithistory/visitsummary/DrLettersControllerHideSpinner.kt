/*
 * Hides the letters controller's loading spinner; the letter display stream runs it when it
 * completes or fails.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import io.reactivex.functions.Action

internal class DrLettersControllerHideSpinner(
    private val controller: DrLettersController
) : Action {
    override fun run() {
        controller.loadingSpinner(false)
    }
}
