/*
 * Assembles the pediatric tips screen: inflates its view from a layout, creates a fresh
 * interactor, and hands both with the parent dependency to a generated Dagger component that
 * yields the router. The parent must supply the listener that the interactor reports to.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.pediatrictips

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

/**
 * Builder class for required components for the PediatricTipsBuilder RIB.
 */
class PediatricTipsBuilder(
    dependency: ParentComponent,
) :
    ViewBuilder<PediatricTipsView, PediatricTipsRouter, PediatricTipsBuilder.ParentComponent>(
        dependency,
    ) {

    /**
     * attachToRoot is false, so the parent is used only for layout parameters and the view comes
     * back unattached.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): PediatricTipsView {
        return inflater.inflate(
            R.layout._986c_pediatric_tips_bot,
            parentViewGroup,
            false,
        ) as PediatricTipsView
    }

    fun build(parentViewGroup: ViewGroup): PediatricTipsRouter {
        // createView goes through inflateView above.
        val view = createView(parentViewGroup)
        val interactor = PediatricTipsInteractor()
        return DaggerPediatricTipsBuilder_Component(dependency, view, interactor).pediatricTipsRouter()
    }

    /**
     * Component for the scope of [PediatricTipsBuilder].
     */
    interface Component : InteractorBaseComponent<PediatricTipsInteractor> {
    }

    /**
     * Dependencies required from the parent scope of [PediatricTipsBuilder].
     */
    interface ParentComponent {
        val pediatricTipsListener: PediatricTipsInteractor.Listener
    }
}
