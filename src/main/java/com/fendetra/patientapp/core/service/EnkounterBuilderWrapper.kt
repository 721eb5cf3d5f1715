/*
 * Adapts EnkounterBuilder to IEnkounterBuilder. The three properties are read once, at
 * construction, and process wraps the builder returned by EnkounterBuilder.process in a new
 * wrapper, so each processing step yields a fresh IEnkounterBuilder.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.enkounter.EnkounterBuilder
import com.fendetra.enkounter.ProcessingError
import com.fendetra.enkounter.Visit

class EnkounterBuilderWrapper(private val enkounterBuilder: EnkounterBuilder) : IEnkounterBuilder {
    override val neededRequests: List<EnkounterBuilder.Request> = enkounterBuilder.neededRequests

    override val processingErrors: List<ProcessingError> = enkounterBuilder.processingErrors

    override val visit: Visit? = enkounterBuilder.visit

    override fun process(responses: List<EnkounterBuilder.Response>): IEnkounterBuilder {
        return EnkounterBuilderWrapper(enkounterBuilder.process(responses))
    }
}
