/*
 * Lists the gender choices, and @Keep keeps the constant names through shrinking.
 */
package com.fendetra.patientapp.core.network.model.profile

import androidx.annotation.Keep

@Keep
enum class GenderType {
    MALE,
    FEMALE,
    NON_BINARY,
    OTHER,
}
