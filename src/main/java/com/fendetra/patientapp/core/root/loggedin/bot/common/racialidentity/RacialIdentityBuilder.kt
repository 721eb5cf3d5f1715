/*
 * Assembles the racial identity screen. build inflates the view through ViewBuilder and creates a
 * new interactor. It hands both, with the parent dependency and the pediatric flag, to the Dagger
 * component, which returns the router. The parent component must supply a
 * RacialIdentityInteractor.Listener.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.racialidentity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class RacialIdentityBuilder(
    dependency: ParentComponent
) : ViewBuilder<RacialIdentityView, RacialIdentityRouter, RacialIdentityBuilder.ParentComponent>(dependency) {

    // Builds the racial identity question; a pediatric visit asks about the child
    fun build(parentViewGroup: ViewGroup, pediatric: Boolean): RacialIdentityRouter {
        val view = createView(parentViewGroup)
        val interactor = RacialIdentityInteractor()
        return DaggerRacialIdentityBuilder_Component(dependency, view, interactor, pediatric).router()
    }

    interface Component : InteractorBaseComponent<RacialIdentityInteractor> {
        fun router(): RacialIdentityRouter
    }

    interface ParentComponent {
        fun getRacialIdentityListener(): RacialIdentityInteractor.Listener
    }

    /**
     * Passing false means parentViewGroup only supplies layout params and the view is not attached
     * yet; the cast throws if the layout's root is not a RacialIdentityView.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): RacialIdentityView =
            inflater.inflate(R.layout._986c_racial_identity, parentViewGroup, false) as RacialIdentityView
}
