/*
 * Back presses that nothing else handled end the screen through the exit action.
 */
package com.fendetra.patientapp.core.components.exit

class FinishBackButtonHandler(
    private val exitAction: ExitAction
) : BackButtonHandler {
    override fun processUnhandledBackPress() {
        exitAction.exit()
    }
}
