/*
 * Assembles the legal-update screen by inflating its view, creating a bare interactor and handing
 * both, with the parent dependency, to a component that returns the router. The parent must supply
 * the listener that the interactor later tells when the user accepts the updated terms.
 */
package com.fendetra.patientapp.core.root.loggedin.returninguser.botlegalupdate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class BotLegalUpdateBuilder(dependency: ParentComponent) :
    ViewBuilder<BotLegalUpdateView, BotLegalUpdateRouter, BotLegalUpdateBuilder.ParentComponent>(
        dependency
    ) {

    interface ParentComponent {
        val botLegalUpdateListener: BotLegalUpdateInteractor.Listener
    }

    interface Component : InteractorBaseComponent<BotLegalUpdateInteractor> {
        fun botLegalUpdateRouter(): BotLegalUpdateRouter
    }

    /**
     * Builds a new [BotLegalUpdateRouter].
     *
     * @param parentViewGroup parent view group that this router's view will be added to.
     */
    fun build(parentViewGroup: ViewGroup): BotLegalUpdateRouter {
        // createView from ViewBuilder calls inflateView below to produce the view.
        val view = createView(parentViewGroup)
        // The interactor's @Inject fields are still unset here and must be filled before
        // didBecomeActive, or lateinit access throws.
        val interactor = BotLegalUpdateInteractor()
        return DaggerBotLegalUpdateBuilder_Component(dependency, view, interactor).botLegalUpdateRouter()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): BotLegalUpdateView {
        // The view is not attached here, and the cast fails unless the layout's root is a
        // BotLegalUpdateView.
        return inflater.inflate(R.layout._986c_legal_update_bot, parentViewGroup,
            false) as BotLegalUpdateView
    }

}
