/*
 * Unwraps a Guava Optional of String; get throws IllegalStateException when the value is absent.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional

import io.reactivex.functions.Function

object OptionalStringUnwrapper : Function<Optional<String>, String> {
    override fun apply(name: Optional<String>): String {
        return name.get()
    }
}
