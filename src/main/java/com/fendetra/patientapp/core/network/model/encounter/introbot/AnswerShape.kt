/*
 * Sealed root of the answer shapes, whose subclasses must sit in this package.
 */
package com.fendetra.patientapp.core.network.model.encounter.introbot

sealed class AnswerShape
