/*
 * Routes the flow screen. It receives the bot and custom tab builders from the router factory and
 * holds their routers once they are created. FlowInteractor handles attaching and detaching those
 * children.
 */
package com.fendetra.flowrunner.android.rib

import com.fendetra.flowrunner.android.components.bot.BotBuilder
import com.fendetra.flowrunner.android.components.bot.BotRouter
import com.fendetra.flowrunner.android.components.browser.ChromeCustomTabBuilder
import com.fendetra.flowrunner.android.components.browser.ChromeCustomTabRouter
import com.uber.rib.core.Router
import com.uber.rib.core.ViewRouter

class FlowRouter(
    view: FlowView,
    interactor: FlowInteractor,
    component: FlowBuilder.Component,
    val botBuilder: BotBuilder,
    val chromeCustomTabBuilder: ChromeCustomTabBuilder
) : ViewRouter<FlowView, FlowInteractor>(view, interactor, component) {

    /**
     * Both stay null until a child router is stored; nothing in this class sets or clears them.
     */
    var botRouter: BotRouter? = null
    var chromeCustomTab: ChromeCustomTabRouter? = null

    // FlowInteractor attaches and detaches the bot and custom tab children itself.
    public override fun attachChild(childRouter: Router<*>) = super.attachChild(childRouter)

    /**
     * Like attachChild, this only widens access to public; the behavior is the base router's.
     */
    public override fun detachChild(childRouter: Router<*>) = super.detachChild(childRouter)

}
