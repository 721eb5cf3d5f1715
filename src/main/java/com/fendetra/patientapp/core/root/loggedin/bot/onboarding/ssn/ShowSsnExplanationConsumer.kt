/*
 * Reacts to an event by hiding the keyboard and, through the interactor's router, building,
 * attaching and showing a bottom modal from a fixed configuration of a heading, two text resources
 * and a button label.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalView

import io.reactivex.functions.Consumer

/**
 * Hides the keyboard and shows the bottom modal explaining the SSN request, unless one is already attached
 */
class ShowSsnExplanationConsumer(private val interactor: BotPageConfirmCoverageInteractor) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(ignored: Any) {
        interactor.presenter.hideKeyboard()
        val router = interactor.router

        // The stored bottomModal acts as the guard, so repeated events do nothing more while a
        // modal is stored.
        if (router?.bottomModal == null) {
            val modalConfig = BottomModalInteractor.BottomModalConfig(           // Set up our bottom modal view
                    R.string._986c_onboarding_ssn_explanatory_heading,
                    listOf(R.string._986c_onboarding_ssn_explanatory_text_a, R.string._986c_onboarding_ssn_explanatory_text_b),
                    R.string._986c_onboarding_no_ssn_button,
                    2
            )

            val modalRouter = router!!.bottomModalBuilder.build(router.containerView, modalConfig)
            router.attachChild(modalRouter)
            router.containerView.addView(modalRouter.view)
            (modalRouter.view as BottomModalView).show()
            // Storing the router here is what makes the check above skip later events.
            router.bottomModal = modalRouter
        }
    }
}
