/*
 * Builds a new library EnkounterBuilder for the given encounter id on every call and wraps it in
 * EnkounterBuilderWrapper, so callers see only the IEnkounterBuilder interface.
 */
package com.fendetra.patientapp.core.dependencies.infrastructure

import com.fendetra.enkounter.EnkounterBuilder
import com.fendetra.patientapp.core.service.EnkounterBuilderWrapper
import com.fendetra.patientapp.core.service.IEnkounterBuilder

class EnkounterBuilderFactoryImpl : EnkounterBuilderFactory {
    override fun getEnkounterBuilder(encounterId: String): IEnkounterBuilder = EnkounterBuilderWrapper(EnkounterBuilder(encounterId))
}
