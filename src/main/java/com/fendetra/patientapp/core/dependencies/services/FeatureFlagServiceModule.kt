/*
 * Declares no members; the feature flag factories take an instance as their first argument.
 */
package com.fendetra.patientapp.core.dependencies.services

class FeatureFlagServiceModule
