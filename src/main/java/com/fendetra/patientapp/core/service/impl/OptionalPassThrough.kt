/*
 * Identity function over Guava Optional values, returning the same instance it receives, whether
 * present or absent.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional

import io.reactivex.functions.Function

internal object OptionalPassThrough : Function<Optional<*>, Optional<*>> {

    override fun apply(optional: Optional<*>): Optional<*> = optional

}
