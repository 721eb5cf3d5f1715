/*
 * Ignores whatever value is emitted and asks the listener for the personal plan.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn

import io.reactivex.functions.Consumer

class PersonalPlanNavigator(private val interactor: BotPageConfirmCoverageInteractor) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(ignored: Any) {
        interactor.listener.getPersonalPlan()
    }
}
