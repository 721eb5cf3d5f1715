/*
 * Inflates the lab results modal layout as a LabResultsModalView for the RIB ViewBuilder, whose
 * parent component needs no dependencies.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.labresultsmodal

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.ViewBuilder

class LabResultsModalBuilder(dependency: ParentComponent) : ViewBuilder<LabResultsModalView, LabResultsModalRouter, LabResultsModalBuilder.ParentComponent>(dependency) {

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): LabResultsModalView {
        // False leaves attaching the view to the caller.
        return inflater.inflate(R.layout._986c_lab_results_modal, parentViewGroup, false) as LabResultsModalView
    }

    interface ParentComponent
}
