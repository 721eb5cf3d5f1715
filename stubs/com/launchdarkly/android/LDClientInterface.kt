package com.launchdarkly.android

// Stand-in for LaunchDarkly's Android client (not served by any registry): only the members the app calls.

import com.google.gson.JsonElement

interface LDClientInterface {
    val isCachingEnabled: Boolean

    fun identify(user: LDUser?)

    fun intVariationDetail(flagKey: String, fallback: Int): EvaluationDetail<Int>

    fun stringVariationDetail(flagKey: String, fallback: String): EvaluationDetail<String>

    fun jsonVariationDetail(flagKey: String, fallback: JsonElement): EvaluationDetail<JsonElement>

    fun registerFeatureFlagListener(flagKey: String, listener: FeatureFlagChangeListener)

    fun unregisterFeatureFlagListener(flagKey: String, listener: FeatureFlagChangeListener)
}
