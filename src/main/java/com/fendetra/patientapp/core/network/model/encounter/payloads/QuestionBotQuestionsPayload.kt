/*
 * Payload wrapping a list of QuestionWithLink items; the list itself is never null.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

import com.fendetra.patientapp.core.network.model.encounter.introbot.QuestionWithLink

data class QuestionBotQuestionsPayload(
    val questions: List<QuestionWithLink>,
) : EncounterEventPayload
