/*
 * Returns the value inside an Optional; Guava's get throws IllegalStateException when it is
 * absent.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.selectanissue

import com.google.common.base.Optional

import io.reactivex.functions.Function

object UnwrapOptional : Function<Optional<String>, String> {
    override fun apply(it: Optional<String>) = it.get()
}
