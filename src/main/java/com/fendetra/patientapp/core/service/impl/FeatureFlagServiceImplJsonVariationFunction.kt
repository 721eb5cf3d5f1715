/*
 * Unwraps a variation info's value as a Gson JsonElement. A null info, a null value or any other
 * value type throws.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.gson.JsonElement
import com.fendetra.patientapp.core.service.featureflag.VariationInfo
import io.reactivex.functions.Function

object FeatureFlagServiceImplJsonVariationFunction : Function<VariationInfo<*>, JsonElement> {
    @Throws(Exception::class)
    override fun apply(info: VariationInfo<*>?): JsonElement {
        return info!!.variation as JsonElement
    }
}
