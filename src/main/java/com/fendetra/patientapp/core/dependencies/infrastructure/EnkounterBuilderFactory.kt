/*
 * Creates an IEnkounterBuilder tied to one encounter id for each caller that asks.
 */
package com.fendetra.patientapp.core.dependencies.infrastructure

import com.fendetra.patientapp.core.service.IEnkounterBuilder

interface EnkounterBuilderFactory {
    fun getEnkounterBuilder(encounterId: String): IEnkounterBuilder
}
