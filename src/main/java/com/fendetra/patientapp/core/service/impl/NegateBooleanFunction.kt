/*
 * An RxJava mapping step that inverts each boolean it receives.
 */
package com.fendetra.patientapp.core.service.impl

import io.reactivex.functions.Function

object NegateBooleanFunction : Function<Boolean, Boolean> {
    override fun apply(value: Boolean): Boolean {
        return !value
    }
}
