/*
 * Lets through only pairs from PairWithPatientIdFunction whose patient id is not null.
 */
package com.fendetra.patientapp.core.service.impl

import io.reactivex.functions.Predicate
import kotlin.Pair

object HasPatientIdPredicate : Predicate<Pair<ChatServiceImpl.ChatReducerInputs, String?>> {
    override fun test(param: Pair<ChatServiceImpl.ChatReducerInputs, String?>) =
        param.second != null
}
