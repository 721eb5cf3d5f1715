/*
 * Integer-valued flags pair a lookup key with a fallback of 0 and EVERYWHERE scope;
 * FORCE_UPGRADE_SDK is the single entry.
 */
package com.fendetra.patientapp.core.service.featureflag

import com.fendetra.patientapp.core.service.featureflag.FeatureFlagAvailability.EVERYWHERE

enum class FeatureFlagInt(
    override val key: String,
    override val defaultValue: Int,
    override val availability: FeatureFlagAvailability,
) : FeatureFlagGeneric<Int> {
    FORCE_UPGRADE_SDK("patient-client-sdk-minimum-supported-version", 0, EVERYWHERE);
}
