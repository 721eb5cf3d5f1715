/*
 * Passes only the empty string. A query made of spaces is not empty and fails.
 */
package com.fendetra.patientapp.core.components.places.list

import io.reactivex.functions.Predicate

object EmptyQueryPredicate : Predicate<String> {
    override fun test(query: String): Boolean = query.isEmpty()
}
