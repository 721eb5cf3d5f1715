/*
 * Skip answer shape that holds a plain list of string values.
 */
package com.fendetra.patientapp.core.network.model.encounter.introbot

data class SkipAnswerShape(val values: List<String>) : AnswerShape()
