/*
 * Holds an answer as a raw Gson JsonArray together with an integer question-event sequence.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

import com.google.gson.JsonArray

data class AnswerPayload(
    val questionEventSequence: Int,
    val answer: JsonArray,
) : EncounterEventPayload
