/*
 * Applies a FlagEncounterSettingMapper for the stored flag to the optional encounter state,
 * through the flatMap extension on Optional.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagGeneric
import com.fendetra.patientapp.core.util.observables.flatMap
import io.reactivex.functions.Function

private class FlagEncounterSettingFunction(
    val flag: FeatureFlagGeneric<out Any>
): Function<Optional<out EncounterServiceImpl.EncounterState>, Optional<out EncounterServiceImpl.EncounterState>> {

    override fun apply(state: Optional<out EncounterServiceImpl.EncounterState>): Optional<out EncounterServiceImpl.EncounterState> {
        // A fresh FlagEncounterSettingMapper is created on every apply call.
        return state.flatMap(FlagEncounterSettingMapper(flag))
    }
}
