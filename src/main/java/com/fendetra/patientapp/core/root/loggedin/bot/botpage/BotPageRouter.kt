/*
 * Bot page router that opens up child attachment and holds the single input router attached to the
 * page.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage

import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.uber.rib.core.Router
import com.uber.rib.core.ViewRouter

class BotPageRouter(
    view: BotPageView,
    interactor: BotPageInteractor,
    component: BotPageBuilder.Component,
    val statusListener: BotPageInputStatusListener,
) : ViewRouter<BotPageView, BotPageInteractor>(view, interactor, component) {
    /**
     * Made public so BotPageInputConsumer can attach the input router.
     */
    public override fun attachChild(childRouter: Router<*>) = super.attachChild(childRouter)
    /**
     * A non-null value blocks any further input attach.
     */
    var currentInput: ViewRouter<*, *>? = null
}
