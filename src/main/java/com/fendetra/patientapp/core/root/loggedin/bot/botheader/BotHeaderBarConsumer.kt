/*
 * Swaps the bar shown in the bot header: a present factory replaces the current bar, and an absent
 * one just removes it.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botheader

import com.google.common.base.Optional
import com.uber.rib.core.ViewRouter

import io.reactivex.functions.Consumer

import android.view.ViewGroup

class BotHeaderBarConsumer(private val interactor: BotHeaderInteractor) : Consumer<Optional<((ViewGroup) -> ViewRouter<*, *>)>> {
    override fun accept(t: Optional<((ViewGroup) -> ViewRouter<*, *>)>) {
        if (t.isPresent) {
            val router = interactor.router

            // Detach previous flow bar, if present
            router.detachBar()
            val currentRouterFactory = t.get()
            // The factory gets the bar container as its parent; the new router is attached before
            // its view is added, and is then recorded as the current bar for the next detach.
            val currentRouter = currentRouterFactory.invoke(router.view.barContainer)
            router.attachChild(currentRouter)
            router.view.barContainer.addView(currentRouter.view)
            router.currentBar = currentRouter
        } else {
            interactor.router.detachBar()
        }
    }
}
