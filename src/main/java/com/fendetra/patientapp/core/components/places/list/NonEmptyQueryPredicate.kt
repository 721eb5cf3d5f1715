/*
 * Passes any query with at least one character; whitespace counts as a character.
 */
package com.fendetra.patientapp.core.components.places.list

import io.reactivex.functions.Predicate

object NonEmptyQueryPredicate : Predicate<String> {
    override fun test(query: String): Boolean = query.isNotEmpty()
}
