package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow

import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotPMHxRemovePayload

import io.reactivex.Observable
import io.reactivex.functions.Function

class RemovePmhxFunction(
    private val interactor: MedicalHistoryFlowInteractor
) : Function<Int, Observable<Message>> {
    /**
     * Posts a removal event for the entry with this event sequence and emits the resulting
     * Message.
     */
    override fun apply(eventSequence: Int): Observable<Message> {
        return interactor.profileBuilderService.encounterService.postEvent(
            ProfileBotPMHxRemovePayload(eventSequence)
        )
    }
}
