package com.fendetra.patientapp.core.service.featureflag

import com.fendetra.patientapp.core.service.featureflag.FeatureFlagAvailability.EVERYWHERE
import com.google.gson.JsonElement
import com.google.gson.JsonNull

// JSON configuration flags; the screens read their settings from the served object and treat the
// default (JSON null) as "no configuration".
enum class FeatureFlagJson(
    override val key: String,
    override val defaultValue: JsonElement,
    override val availability: FeatureFlagAvailability,
) : FeatureFlagGeneric<JsonElement> {
    SYMPTOM_CHECKER_FLAG_KEY("symptom-checker-configuration", JsonNull.INSTANCE, EVERYWHERE),
    BANNER_FLAG_KEY("home-banner-configuration", JsonNull.INSTANCE, EVERYWHERE);
}
