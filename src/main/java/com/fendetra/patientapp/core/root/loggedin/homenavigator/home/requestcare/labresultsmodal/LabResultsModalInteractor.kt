package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.labresultsmodal

import com.uber.rib.core.Interactor

/**
 * The lab results sheet. It reports to the request-care screen through [Listener].
 */
class LabResultsModalInteractor : Interactor<LabResultsModalView, LabResultsModalRouter>() {
    lateinit var listener: Listener

    interface Listener
}
