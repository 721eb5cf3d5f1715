/*
 * Decides whether the OpenTok H.264 video codec flag is on and returns the answer as a one-shot
 * Single<Boolean>. If the flag is internal-only and the build is a release build, the answer is
 * the flag's default value converted with toVariationBoolean. In every other case, the live value
 * from the feature flag service is combined with the value found in the encounter's most recent
 * PatientFeatureFlagsPayload. firstOrError takes the first combined value produced.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.encounter.payloads.PatientFeatureFlagsPayload
import com.fendetra.patientapp.core.service.EncounterFeatureFlagService
import com.fendetra.patientapp.core.service.EncounterService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagAvailability
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagString
import com.fendetra.patientapp.core.service.featureflag.toVariationBoolean
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.combineLatest

import io.reactivex.Observable
import io.reactivex.Single

class EncounterFeatureFlagServiceImpl(
    private val featureFlagService: FeatureFlagService,
    private val encounterService: EncounterService,
    private val buildType: String
) : EncounterFeatureFlagService {

    override val enableOpenTokH264Codec: Single<Boolean> get() {
        val featureFlagString = FeatureFlagString.ENABLE_OPENTOK_H264_VIDEO_CODEC
        return when {
            // In release builds, an internal-only flag never reads its live value or its encounter
            // value, so both the feature flag service and the encounter service are skipped here.
            featureFlagString.availability == FeatureFlagAvailability.INTERNAL && buildType == "release" -> Observable.just(featureFlagString.defaultValue.toVariationBoolean())
            else -> {
                // A missing payload, a null flags map or no entry for this key each give an absent
                // Optional, and the live value is then used.
                val encounterSettings = encounterService.getMostRecentEventPayload(PatientFeatureFlagsPayload::class)
                        .map { it.orNull()?.featureFlagsMap?.get(featureFlagString.key)?.toVariationBoolean().asOptional() }

                // A value locked by the encounter wins over the live flag value
                combineLatest(
                        featureFlagService.isFeatureFlagOn(featureFlagString),
                        encounterSettings) { live, encounterLocked ->
                    encounterLocked.or(live)
                }
                        .distinctUntilChanged()
            }
        }.firstOrError()
    }

}
