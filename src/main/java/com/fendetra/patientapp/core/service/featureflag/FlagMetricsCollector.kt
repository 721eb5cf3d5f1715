/*
 * Contract for reporting flag-client lifecycle events and caching state, and for starting per-flag
 * value metrics from a FeatureFlagService.
 */
package com.fendetra.patientapp.core.service.featureflag

import com.fendetra.patientapp.core.service.FeatureFlagService

interface FlagMetricsCollector {
    fun emitLaunchDarklyInitStarted()
    fun emitLaunchDarklyUserChanged()
    fun setCachingEnabled(cachingEnabled: Boolean)
    fun enableMetricCollection(featureFlagService: FeatureFlagService)
}
