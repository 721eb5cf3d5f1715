/*
 * Routes the bot screen and keeps one input child at a time. attachInput first clears the
 * input_container frame and detaches the previous input router. It then builds the new router into
 * that container, attaches it as a child, and adds and fades in its view. Finally it records the
 * router so the next call can detach it.
 */
package com.fendetra.flowrunner.android.components.bot

import android.widget.FrameLayout
import com.fendetra.patientapp.R
import com.uber.rib.core.Router
import com.uber.rib.core.ViewRouter

class BotRouter(
    view: BotView,
    interactor: BotInteractor,
    component: BotBuilder.Component
) : ViewRouter<BotView, BotInteractor>(view, interactor, component) {

    private var inputRouter : Router<*>? = null

    suspend fun attachInput(input: BotInteractor.BotInput) {
        view.findViewById<FrameLayout>(R.id.input_container).removeAllViews()
        inputRouter?.let { detachChild(it) }
        val inputRouter = input.build(view.findViewById(R.id.input_container))
        attachChild(inputRouter)
        val inputView = inputRouter.view
        view.findViewById<FrameLayout>(R.id.input_container).addView(inputView)
        view.fadeIn(inputView)
        this.inputRouter = inputRouter
    }
}
