/*
 * Builder contract: process takes responses and returns a builder exposing the visit, outstanding
 * requests and errors.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.enkounter.EnkounterBuilder
import com.fendetra.enkounter.ProcessingError
import com.fendetra.enkounter.Visit

interface IEnkounterBuilder {
    fun process(responses: List<EnkounterBuilder.Response>): IEnkounterBuilder

    val visit: Visit?
    val neededRequests: List<EnkounterBuilder.Request>
    val processingErrors: List<ProcessingError>
}
