/*
 * Maps DOB text to the result of validateDate on the parsed date; for empty text it returns
 * Optional.absent() without parsing.
 */
package com.fendetra.patientapp.core.android.controls

import com.google.common.base.Optional

import io.reactivex.functions.Function

class DobTextToValidatedDate(private val form: DobFormV2) : Function<String, Any> {
    override fun apply(textString: String): Any {
        return if (textString.isEmpty()) Optional.absent<Any>()
        else form.validateDate(form.convertToDate(textString))
    }
}
