/*
 * Two scopes a flag can be tagged with: INTERNAL or EVERYWHERE.
 */
package com.fendetra.patientapp.core.service.featureflag

enum class FeatureFlagAvailability {
    INTERNAL,
    EVERYWHERE;
}
