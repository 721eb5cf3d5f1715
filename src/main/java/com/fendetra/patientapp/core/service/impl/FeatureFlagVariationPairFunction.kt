/*
 * Pairs each emitted variation string with the key of the flag this function was built with,
 * giving the pair (key, variation).
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.service.featureflag.FeatureFlagGeneric
import io.reactivex.functions.Function
import kotlin.Pair

private class FeatureFlagVariationPairFunction(val flag: FeatureFlagGeneric<out Any>): Function<String, Pair<String, String>> {
    override fun apply(variation: String): Pair<String, String> {
        return flag.key to variation
    }
}
