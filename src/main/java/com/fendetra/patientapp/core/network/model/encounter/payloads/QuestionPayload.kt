/*
 * Payload with a link, a title and a list of AnswerShape answers, none nullable.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

import com.fendetra.patientapp.core.network.model.encounter.introbot.AnswerShape

data class QuestionPayload(
    val link: String,
    val title: String,
    val answer: List<AnswerShape>,
) : EncounterEventPayload
