/*
 * Common shape of every flag: a lookup key, a fallback value and a scope.
 */
package com.fendetra.patientapp.core.service.featureflag

interface FeatureFlagGeneric<T> {
    val key: String
    val defaultValue: T
    val availability: FeatureFlagAvailability
}
