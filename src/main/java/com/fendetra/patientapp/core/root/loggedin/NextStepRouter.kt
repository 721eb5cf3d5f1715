/*
 * Acts on the step chosen by the check-in routing chain. An absent step shows an error toast, and
 * FIXUP attaches the fixup bot. The remaining steps attach a child router for a terms update,
 * terms and onboarding, or home. Each child attach is guarded by a router field, so a repeated
 * emission does not attach a second copy.
 */
package com.fendetra.patientapp.core.root.loggedin


import com.google.common.base.Optional
import com.fendetra.patientapp.core.root.loggedin.LoggedInInteractor.NextStep
import com.fendetra.patientapp.core.root.loggedin.bot.BotBuilder
import com.fendetra.patientapp.core.util.AddTransition
import com.fendetra.patientapp.core.util.Quadruple
import com.fendetra.patientapp.core.util.addView

import io.reactivex.functions.Consumer

class NextStepRouter(private val interactor: LoggedInInteractor) : Consumer<Quadruple<Optional<LoggedInInteractor.NextStep>, Boolean, Boolean, Boolean>> {
    override fun accept(quadruple: Quadruple<Optional<LoggedInInteractor.NextStep>, Boolean, Boolean, Boolean>) {
        val (nextStep, enableDtcAutoRenewal2020, enablePlanType, enableBswOnboarding) = quadruple
        // Mapping absent to -1 lets the failure case share this when with the ordinals; a step
        // value with no branch here does nothing.
        when (nextStep.orNull()?.ordinal ?: -1) {
            -1 -> interactor.presenter.showErrorToast()

            NextStep.FIXUP.ordinal -> {
                interactor.attachBot(BotBuilder.BotDriverToUse.FIXUP_BOT_DRIVER, null, null, enableDtcAutoRenewal2020, enablePlanType, enableBswOnboarding)
            }

            NextStep.TOS_UPDATE.ordinal -> {
                val router = interactor.router
                // Order matters here: attach the child, add its view, then store it in the field
                // that makes later emissions skip this branch.
                if (router.legalUpdateRouter == null) {
                    val childRouter = router.legalUpdateBuilder.build(router.view, true)
                    router.attachChild(childRouter)
                    router.view.addView(childRouter.view)
                    router.legalUpdateRouter = childRouter
                }
            }

            NextStep.TOS_AND_ONBOARDING.ordinal -> {
                val router = interactor.router
                if (router.legalRouter == null) {
                    val childRouter = router.legalBuilder.build(router.view)
                    router.attachChild(childRouter)
                    router.view.addView(childRouter.view)
                    router.legalRouter = childRouter
                }
            }

            NextStep.HOME.ordinal -> {
                val router = interactor.router
                if (router.home == null) {
                    val childRouter = router.homeNavigatorBuilder.build(router.view)
                    router.attachChild(childRouter)
                    // Only the home child is added with a fade-in; the other children are added
                    // without a transition.
                    router.view.addView(childRouter.view, AddTransition.FADE_IN)
                    router.home = childRouter
                }
            }
        }
    }
}
