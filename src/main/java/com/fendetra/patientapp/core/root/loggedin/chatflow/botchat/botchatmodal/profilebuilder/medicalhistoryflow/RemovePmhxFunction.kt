package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow

import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotPMHxRemovePayload

import io.reactivex.Completable
import io.reactivex.functions.Function

class RemovePmhxFunction(
    private val interactor: MedicalHistoryFlowInteractor
) : Function<Int, Completable> {
    /**
     * Posts a removal event for the entry with this event sequence; completes once it is posted.
     */
    override fun apply(eventSequence: Int): Completable {
        return interactor.profileBuilderService.encounterService.postEvent(
            ProfileBotPMHxRemovePayload(eventSequence)
        )
    }
}
