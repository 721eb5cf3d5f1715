/*
 * Unwraps a variation info's value as an Int. A null info, a null value or a non-Int value throws.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.service.featureflag.VariationInfo
import io.reactivex.functions.Function

object FeatureFlagServiceImplIntVariationFunction : Function<VariationInfo<*>, Int> {
    @Throws(Exception::class)
    override fun apply(info: VariationInfo<*>?): Int {
        return info!!.variation as Int
    }
}
