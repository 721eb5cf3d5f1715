/*
 * Date answer shape that carries only an optional label.
 */
package com.fendetra.patientapp.core.network.model.encounter.introbot

data class DateAnswerShape(val label: String?) : AnswerShape()
