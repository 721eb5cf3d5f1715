package com.launchdarkly.android

// Stand-in for LaunchDarkly's Android client: a variation with the reason it was chosen.

class EvaluationDetail<T>(val reason: EvaluationReason?, val variationIndex: Int?, val value: T) {
    /** True when the fallback was returned instead of a served variation. */
    val isDefaultValue: Boolean
        get() = variationIndex == null
}
