/*
 * Clears the listener's submitting-input state each time it runs, by calling
 * submittingInput(false).
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener

internal class SubmittingInputFalseAction(private val listener: BotPageInputStatusListener) :
        io.reactivex.functions.Action {
    override fun run() {
        listener.submittingInput(false)
    }
}
