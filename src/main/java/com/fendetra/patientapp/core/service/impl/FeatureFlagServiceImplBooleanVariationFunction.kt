/*
 * Maps a flag name to the result of its boolean-variation lookup. A null name throws before the
 * lookup.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.service.featureflag.toVariationBoolean
import io.reactivex.functions.Function

object FeatureFlagServiceImplBooleanVariationFunction : Function<String?, Any?> {
    @Throws(Exception::class)
    override fun apply(flagName: String?): Any {
        return flagName!!.toVariationBoolean()
    }
}
