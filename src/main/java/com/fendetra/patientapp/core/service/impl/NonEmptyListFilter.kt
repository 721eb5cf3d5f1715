/*
 * Predicate-style function that returns true for any list that has at least one element.
 */
package com.fendetra.patientapp.core.service.impl

import io.reactivex.functions.Function

internal object NonEmptyListFilter : Function<List<*>, Boolean> {

    override fun apply(collection: List<*>) = !collection.isEmpty()

}
