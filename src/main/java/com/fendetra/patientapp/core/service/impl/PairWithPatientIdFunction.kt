/*
 * Attaches the identity service's current patient id, which may be null, to each set of chat
 * reducer inputs; the id is read again on every call.
 */
package com.fendetra.patientapp.core.service.impl

import io.reactivex.functions.Function
import kotlin.Pair

class PairWithPatientIdFunction (val impl: ChatServiceImpl): Function<ChatServiceImpl.ChatReducerInputs, Pair<ChatServiceImpl.ChatReducerInputs, String?>> {

    override fun apply(param: ChatServiceImpl.ChatReducerInputs): Pair<ChatServiceImpl.ChatReducerInputs, String?> {
        val patientId = impl.identityService.patientId
        return Pair(param, patientId)
    }
}
