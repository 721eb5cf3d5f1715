/*
 * Assembles the manage-subscription screen. build inflates the view, creates a fresh interactor,
 * and hands both, with the parent dependency, to a Dagger component whose router() returns the
 * wired router. The Component also acts as the parent component for the purchase-history,
 * update-card and bot children, so one component instance can feed all three child builders.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.components.updatecardwrapper.UpdateCardWrapperBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.BotBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.history.PurchaseHistoryBuilder
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class ManageSubscriptionBuilder(dependency: ParentComponent) : ViewBuilder<ManageSubscriptionView, ManageSubscriptionRouter, ManageSubscriptionBuilder.ParentComponent>(dependency) {
    /**
     * Builds a new [ManageSubscriptionRouter].
     *
     * @param parentViewGroup parent view group that this router's view will be added to.
     * @return a new [ManageSubscriptionRouter].
     */
    fun build(parentViewGroup: ViewGroup): ManageSubscriptionRouter {
        // createView calls inflateView below; the view has to exist before the component is built
        // because it is bound into the graph.
        val view = createView(parentViewGroup)
        // A new interactor on every build, so each router gets its own interactor state.
        val interactor = ManageSubscriptionInteractor()
        val component = DaggerManageSubscriptionBuilder_Component.builder()
            .parentComponent(dependency)
            .view(view)
            .interactor(interactor)
            .build()
        return component.router()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): ManageSubscriptionView {
        // attachToRoot is false so the router's parent adds the view itself; the cast fails if the
        // layout's root is not a ManageSubscriptionView.
        return inflater.inflate(R.layout._986c_manage_subscription_view, parentViewGroup, false) as ManageSubscriptionView
    }

    interface Component : InteractorBaseComponent<ManageSubscriptionInteractor>,
            PurchaseHistoryBuilder.ParentComponent,
            UpdateCardWrapperBuilder.ParentComponent,
            BotBuilder.ParentComponent {
        fun router(): ManageSubscriptionRouter

        interface Builder {
            fun parentComponent(parentComponent: ParentComponent): Builder

            fun view(view: ManageSubscriptionView): Builder

            fun interactor(interactor: ManageSubscriptionInteractor): Builder

            fun build(): Component
        }
    }

    /**
     * Whatever builds this screen must expose a listener of this type for the component graph.
     */
    interface ParentComponent {
        val manageSubscriptionListener: ManageSubscriptionInteractor.Listener
    }
}
