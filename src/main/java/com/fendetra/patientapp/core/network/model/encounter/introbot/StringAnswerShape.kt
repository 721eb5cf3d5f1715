/*
 * String answer shape, a stateless singleton like the picture shape.
 */
package com.fendetra.patientapp.core.network.model.encounter.introbot

object StringAnswerShape : AnswerShape()
