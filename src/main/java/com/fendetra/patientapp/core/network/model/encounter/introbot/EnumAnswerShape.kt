/*
 * Enum answer shape with an optional label and its list of string values.
 */
package com.fendetra.patientapp.core.network.model.encounter.introbot

data class EnumAnswerShape(val label: String?, val values: List<String>) : AnswerShape()
