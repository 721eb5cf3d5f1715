package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.encounter.payloads.PatientFeatureFlagsPayload
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagGeneric
import com.fendetra.patientapp.core.util.observables.asOptional
import com.google.common.base.Optional

/**
 * Keeps the state only while its encounter holds a setting for [flag]: the latest patient feature flags
 * event names the flag's key (the value EncounterFeatureFlagServiceImpl lets win over the live flag).
 */
internal class FlagEncounterSettingMapper(
    private val flag: FeatureFlagGeneric<out Any>
) : (EncounterServiceImpl.EncounterState) -> Optional<EncounterServiceImpl.EncounterState> {
    override fun invoke(state: EncounterServiceImpl.EncounterState): Optional<EncounterServiceImpl.EncounterState> =
        state.takeIf {
            (it.encounter.eventStream.lastOrNull { event -> event.payload is PatientFeatureFlagsPayload }?.payload
                as PatientFeatureFlagsPayload?)?.featureFlagsMap?.containsKey(flag.key) == true
        }.asOptional()
}
