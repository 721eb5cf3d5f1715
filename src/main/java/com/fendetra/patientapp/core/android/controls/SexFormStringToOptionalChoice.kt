/*
 * Looks up the selected string in stringToChoiceMap and wraps the possibly null result with
 * asOptional.
 */
package com.fendetra.patientapp.core.android.controls

import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

class SexFormStringToOptionalChoice(private val form: SexFormV2) : Function<String, Any> {
    override fun apply(t: String): Any {
        return form.stringToChoiceMap[t].asOptional()
    }
}
