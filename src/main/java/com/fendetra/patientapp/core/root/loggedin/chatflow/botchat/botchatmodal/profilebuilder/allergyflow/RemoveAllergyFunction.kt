/*
 * Turns an allergy's event sequence into a Completable that posts a removal payload through the
 * interactor's encounter service, so removal can be chained in an Rx pipeline.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow

import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotAllergiesRemovePayload

import io.reactivex.Completable
import io.reactivex.functions.Function

/**
 * Keeps only the interactor, so the service is looked up on each apply call.
 */
internal class RemoveAllergyFunction(
    private val interactor: AllergyFlowInteractor
) : Function<Int, Completable> {

    /**
     * Posts a remove event for the given sequence.
     */
    override fun apply(eventSequence: Int): Completable =
        interactor.profileBuilderService.encounterService.postEvent(
                ProfileBotAllergiesRemovePayload(eventSequence)
            )
}
