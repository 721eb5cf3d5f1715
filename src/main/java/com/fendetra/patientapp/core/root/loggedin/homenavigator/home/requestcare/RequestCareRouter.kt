/*
 * Routes the request-care screen and can open the check-in flow as a child. The child is built
 * into fullScreenView, not this screen's view. It is kept in checkInFlow so that at most one is
 * attached at a time.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import android.view.ViewGroup
import com.fendetra.patientapp.core.root.loggedin.checkinflow.CheckInFlowBuilder
import com.fendetra.patientapp.core.root.loggedin.checkinflow.CheckInFlowRouter
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.labresultsmodal.LabResultsModalBuilder
import com.uber.rib.core.Router
import com.uber.rib.core.ViewRouter

class RequestCareRouter(
    view: RequestCareView,
    interactor: RequestCareInteractor,
    component: RequestCareBuilder.Component,
    val CheckInFlowBuilder: CheckInFlowBuilder,
    labResultsModalBuilder: LabResultsModalBuilder,
    val fullScreenView: ViewGroup
) : ViewRouter<RequestCareView, RequestCareInteractor>(view, interactor, component) {

    /**
     * Widened to public so code outside the router can attach and detach children.
     */
    public override fun attachChild(childRouter: Router<*>) = super.attachChild(childRouter)

    public override fun detachChild(childRouter: Router<*>) = super.detachChild(childRouter)


    var checkInFlow: CheckInFlowRouter? = null

    fun attachCheckInFlow(startInSelectService: Boolean, triggeredBySync: Boolean) {
        // While a check-in flow is stored, repeat calls do nothing.
        if (checkInFlow != null) return

        checkInFlow = CheckInFlowBuilder.build(fullScreenView, startInSelectService, triggeredBySync).also { router ->
            attachChild(router)
            fullScreenView.addView(router.view)
        }
    }
}
