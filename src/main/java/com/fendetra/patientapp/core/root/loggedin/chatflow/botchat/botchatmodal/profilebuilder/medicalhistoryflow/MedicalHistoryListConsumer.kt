package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow

import com.fendetra.patientapp.core.service.profilebuilder.EnteredMedicalHistory

import io.reactivex.functions.Consumer

class MedicalHistoryListConsumer(
    private val interactor: MedicalHistoryFlowInteractor
) : Consumer<List<EnteredMedicalHistory>> {
    override fun accept(pmhx: List<EnteredMedicalHistory>) {
        // An empty history opens the condition search to add a first entry. Otherwise the review
        // list opens.
        if (pmhx.isEmpty()) {
            interactor.router.attachSearch()
        } else {
            interactor.attachReviewList()
        }
    }
}
