/*
 * String-valued flags: each entry binds a lookup key, the fallback passed to the client when the
 * key is evaluated, and a scope. FlagMetricsCollectorImpl walks all entries to report their
 * current values.
 */
package com.fendetra.patientapp.core.service.featureflag

import com.fendetra.patientapp.core.service.featureflag.FeatureFlagAvailability.EVERYWHERE
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagAvailability.INTERNAL

// Feature Flags we use for gating
enum class FeatureFlagString(
    override val key: String,
    override val defaultValue: String,
    override val availability: FeatureFlagAvailability,
) : FeatureFlagGeneric<String> {
    /**
     * Unlike the other entries, this fallback is a dotted version string rather than a short code.
     */
    FORCE_UPGRADE("force-android-patient-client-upgrade", "1.3.0", EVERYWHERE),
    REMOVE_DELAY_ON_BOT_MESSAGES("ne-6108", "c", INTERNAL),
    /**
     * Apart from FORCE_UPGRADE, this is the only fallback that differs from the value most entries
     * share.
     */
    PROVIDER_HANDOFF("ne-15190", "t1", EVERYWHERE),
    ENABLE_BEHAVIORAL_HEALTH("ne-24537", "c", EVERYWHERE),
    ENABLE_ACCOUNT_PATIENT_ID_SPLIT("ne-24960", "c", INTERNAL),
    ENABLE_VISIT_EXPECTATIONS("ne-25820", "c", EVERYWHERE),
    ENABLE_OPENTOK_H264_VIDEO_CODEC("ne-6716", "c", EVERYWHERE),
    ENABLE_DTC_AUTO_RENEWAL_2020("dev-1624", "c", EVERYWHERE),
    ENABLE_AUTO_RENEWAL_TOGGLE("dev-2106-auto-renew-toggle", "c", INTERNAL),
    ENABLE_LAB_RESULTS("dev-2257-lab-results-notification", "c", INTERNAL),
    ENABLE_PLAN_TYPE_EXPANSION("dev-4428", "c", EVERYWHERE),
    ENABLE_APPS_FLYER_METRICS("dev-4534-send-metrics-to-apps-flyer", "c", EVERYWHERE),
    ENABLE_BSWH_ONBOARDING("dev-4417-bswh-expedited-onboarding", "c", EVERYWHERE),
    ENABLE_SDK_ENCOUNTER_REPORTING("dev-7980-enable-sdk-encounter-reporting", "c", INTERNAL),
    ENABLE_NEW_AUTH_SERVICE("dev-9649", "c", INTERNAL);
}
