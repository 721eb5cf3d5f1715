/*
 * Attaches the onboarding bot with the terms info given at construction, plus the flags and
 * optional symptom checker carried in each received quadruple.
 */
package com.fendetra.patientapp.core.root.loggedin

import com.google.common.base.Optional
import com.fendetra.patientapp.core.root.loggedin.bot.BotBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.CovidSymptomChecker
import com.fendetra.patientapp.core.service.terms.TermsInfo
import com.fendetra.patientapp.core.util.Quadruple

import io.reactivex.functions.Consumer

class LegalAcceptBotAttach(private val interactor: LoggedInInteractor,
                           private val termsSeen: TermsInfo) : Consumer<Quadruple<Boolean, Optional<CovidSymptomChecker>, Boolean, Boolean>> {
    override fun accept(quad: Quadruple<Boolean, Optional<CovidSymptomChecker>, Boolean, Boolean>) {
        val (enableDtcAutoRenewal2020, earlyResult, enablePlanType, artEnabled) = quad
        // An absent checker is passed as null through orNull. The flags fill the same slots as the
        // FIXUP call in NextStepRouter, with artEnabled in the last one.
        interactor.attachBot(BotBuilder.BotDriverToUse.ONBOARDING_BOT_DRIVER, termsSeen, earlyResult.orNull(), enableDtcAutoRenewal2020, enablePlanType, artEnabled)
    }
}
