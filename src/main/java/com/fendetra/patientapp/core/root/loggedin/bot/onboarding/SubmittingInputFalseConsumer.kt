/*
 * Clears the listener's submitting-input state whenever a DTC plan result arrives. It ignores the
 * result itself, including a null one.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import io.reactivex.functions.Consumer

class SubmittingInputFalseConsumer(private val listener: BotPageInputStatusListener) :
        Consumer<GetEligibleDtcPlanResult> {
    override fun accept(unused: GetEligibleDtcPlanResult?) {
        listener.submittingInput(false)
    }
}
