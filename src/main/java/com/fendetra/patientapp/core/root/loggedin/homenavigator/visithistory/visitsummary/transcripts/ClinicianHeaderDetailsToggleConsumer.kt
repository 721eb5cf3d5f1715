package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts

import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.recycler.ClinicianJoinView

import io.reactivex.functions.Consumer

/**
 * Each emission inverts header.detailsVisible, so two emissions restore it; the view always
 * follows the newly stored value.
 */
class ClinicianHeaderDetailsToggleConsumer(@JvmField val header: TranscriptViewModel.ClinicianHeader,
        @JvmField val view: ClinicianJoinView) : Consumer<Unit> {

    override fun accept(value: Unit) {
        // Flip the stored state and show or hide the details to match it
        header.detailsVisible = !header.detailsVisible
        view.setAdditionalDetailsVisible(header.detailsVisible, false)
    }
}
