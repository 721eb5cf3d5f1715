/*
 * Turns each page-input emission into a visible input. The value is cast to a builder that takes
 * the input container and the router's status listener, and a divider is added. The built router
 * is attached and faded in only while the router has no current input, and it is then recorded as
 * that input.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage

import android.view.ViewGroup
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.fendetra.patientapp.core.util.AddTransition
import com.fendetra.patientapp.core.util.addView
import com.uber.rib.core.ViewRouter
import io.reactivex.functions.Consumer

class BotPageInputConsumer(
    private val interactor: BotPageInteractor,
) : Consumer<Any> {

    override fun accept(input: Any) {
        @Suppress("UNCHECKED_CAST")
        val inputRouterBuilder = input as (ViewGroup, BotPageInputStatusListener) -> ViewRouter<*, *>

        interactor.presenter.addDivider()

        val router = interactor.router
        // Later emissions still add a divider but attach nothing.
        if (router.currentInput == null) {
            // this input has not yet been added
            val inputRouter = inputRouterBuilder(router.view.inputContainer, router.statusListener)
            router.attachChild(inputRouter)
            router.view.inputContainer
                .addView(inputRouter.view, addTransition = AddTransition.FADE_IN)
            router.currentInput = inputRouter
        }
    }
}
