/*
 * Maps DOB text to the parsed date only when validation finds no error; empty text and dates that
 * fail validation both give Optional.absent().
 */
package com.fendetra.patientapp.core.android.controls

import com.google.common.base.Optional

import io.reactivex.functions.Function

class DobTextToRejectedDate(private val form: DobFormV2) : Function<String, Any> {

    override fun apply(textString: String): Any {
        return if (textString.isEmpty()) Optional.absent<Any>()
        else {
            // Empty text is handled first, so convertToDate is never given an empty string.
            val date = form.convertToDate(textString)
            val error = form.validateDate(date)
            // The return type is Any because one branch yields an Optional and the other yields
            // whatever convertToDate returns.
            if (error.isPresent) Optional.absent<Any>() else date
        }
    }
}
