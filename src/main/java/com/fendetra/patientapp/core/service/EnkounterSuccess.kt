/*
 * Success case of EnkounterResponse that carries the retrieved VisitModel.
 */
package com.fendetra.patientapp.core.service

data class EnkounterSuccess(
    val visit: VisitModel

) : EnkounterResponse()
