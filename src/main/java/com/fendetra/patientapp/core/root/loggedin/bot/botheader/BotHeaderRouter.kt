/*
 * Router for the bot header that tracks one current bar child and can detach it.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botheader

import com.uber.rib.core.Router
import com.uber.rib.core.ViewRouter

class BotHeaderRouter(
    view: BotHeaderView,
    interactor: BotHeaderInteractor,
    component: BotHeaderBuilder.Component,
) : ViewRouter<BotHeaderView, BotHeaderInteractor>(
    view,
    interactor,
    component,
) {
    /**
     * Made public so outside code can attach a bar; attaching does not set currentBar.
     */
    public override fun attachChild(childRouter: Router<*>) = super.attachChild(childRouter)
    var currentBar: ViewRouter<*, *>? = null

    fun detachBar() {
        // With no bar this does nothing, so repeated calls leave the router unchanged.
        currentBar?.let {
            detachChild(it)
            view.barContainer.removeView(it.view)
            currentBar = null
        }
    }
}
