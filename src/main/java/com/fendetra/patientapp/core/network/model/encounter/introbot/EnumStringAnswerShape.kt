/*
 * Enum-string answer shape whose choices each carry their own follow-up type.
 */
package com.fendetra.patientapp.core.network.model.encounter.introbot

data class EnumStringAnswerShape(val values: List<EnumStringValue>) : AnswerShape()
