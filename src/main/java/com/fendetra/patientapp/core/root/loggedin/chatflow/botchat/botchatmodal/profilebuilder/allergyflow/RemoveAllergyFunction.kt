package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow

import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotAllergiesRemovePayload

import io.reactivex.functions.Function

internal class RemoveAllergyFunction(
    private val interactor: AllergyFlowInteractor
) : Function<Int, Any> {

    /**
     * Posts a remove event for the given sequence. The result of postEvent is returned typed as
     * Any, so callers must know its concrete type.
     */
    override fun apply(eventSequence: Int): Any =
        interactor.profileBuilderService.encounterService.postEvent(
                ProfileBotAllergiesRemovePayload(eventSequence)
            )
}
