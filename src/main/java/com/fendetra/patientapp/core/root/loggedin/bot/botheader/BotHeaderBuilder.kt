/*
 * Creates the bot header's view, interactor and router. It hands the header model stream into the
 * component so the interactor can receive it by injection. The inflated root must be a
 * BotHeaderView, or the cast throws.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botheader

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotHeaderModel
import io.reactivex.Observable
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class BotHeaderBuilder(dependency: ParentComponent) : ViewBuilder<BotHeaderView, BotHeaderRouter, BotHeaderBuilder.ParentComponent>(
    dependency,
) {
    // Builds the header showing the latest model of the given stream
    fun build(parentViewGroup: ViewGroup, headerModel: Observable<BotHeaderModel>): BotHeaderRouter {
        val view = createView(parentViewGroup)
        val interactor = BotHeaderInteractor()
        // The component is built from the parent dependency, view, interactor and stream, and it
        // supplies the router.
        return DaggerBotHeaderBuilder_Component(dependency, view, interactor, headerModel).router()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): BotHeaderView = inflater.inflate(
        R.layout._986c_bot_header,
        parentViewGroup,
        false,
    ) as BotHeaderView

    interface Component : InteractorBaseComponent<BotHeaderInteractor> {
        fun router(): BotHeaderRouter
    }

    interface ParentComponent
}
