package com.launchdarkly.android

// Stand-in for LaunchDarkly's Android client: the flag change callback.

fun interface FeatureFlagChangeListener {
    fun onFeatureFlagChange(flagKey: String)
}
