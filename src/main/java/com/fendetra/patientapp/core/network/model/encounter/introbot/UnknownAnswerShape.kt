/*
 * Holds the control as a raw String rather than a Control value, with an optional label and
 * values.
 */
package com.fendetra.patientapp.core.network.model.encounter.introbot

data class UnknownAnswerShape(val control: String, val label: String?, val values: List<String>?) : AnswerShape()
