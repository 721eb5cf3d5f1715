/*
 * Builds the visit-expectations step of the check-in flow. build() inflates the view and creates a
 * fresh interactor, then passes both, with the parent dependency, to the Dagger component, which
 * returns the router. The parent only has to supply the listener that the interactor reports to.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.visitexpectations

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class VisitExpectationsBuilder(dependency: ParentComponent) :
    ViewBuilder<VisitExpectationsView, VisitExpectationsRouter, VisitExpectationsBuilder.ParentComponent>(dependency) {

    /**
     * attachToRoot is false, so the view is created here but not yet added to the parent. The cast
     * throws if the layout's root is not a VisitExpectationsView.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): VisitExpectationsView =
        inflater.inflate(R.layout._986c_visit_expectations, parentViewGroup, false) as VisitExpectationsView

    fun build(parentViewGroup: ViewGroup): VisitExpectationsRouter {
        val view = createView(parentViewGroup)
        val interactor = VisitExpectationsInteractor()
        return DaggerVisitExpectationsBuilder_Component(dependency, view, interactor).visitExpectationsRouter()
    }

    interface Component : InteractorBaseComponent<VisitExpectationsInteractor>

    interface ParentComponent {

        val visitExpectationsListener: VisitExpectationsInteractor.Listener
    }

}
