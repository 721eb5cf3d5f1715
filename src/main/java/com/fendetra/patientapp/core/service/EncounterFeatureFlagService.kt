/*
 * Contract for reading, once and asynchronously, whether the OpenTok H264 codec is enabled.
 */
package com.fendetra.patientapp.core.service

import io.reactivex.Single

interface EncounterFeatureFlagService {
    val enableOpenTokH264Codec: Single<Boolean>
}
