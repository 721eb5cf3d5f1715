package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.labresultsmodal

import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewRouter

/**
 * Router of the lab results sheet; it attaches no children.
 */
class LabResultsModalRouter(
    view: LabResultsModalView,
    interactor: LabResultsModalInteractor,
    component: InteractorBaseComponent<LabResultsModalInteractor>
) : ViewRouter<LabResultsModalView, LabResultsModalInteractor>(view, interactor, component)
