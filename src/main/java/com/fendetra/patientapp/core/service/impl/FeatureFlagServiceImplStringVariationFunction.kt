/*
 * Unwraps a variation info's value as a String. A null info, a null value or a non-String value
 * throws.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.service.featureflag.VariationInfo
import io.reactivex.functions.Function

object FeatureFlagServiceImplStringVariationFunction : Function<VariationInfo<*>, String?> {
    @Throws(Exception::class)
    override fun apply(info: VariationInfo<*>?): String {
        return info!!.variation as String
    }
}
