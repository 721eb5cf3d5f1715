/*
 * Passes any non-empty string, including one made only of spaces.
 */
package com.fendetra.patientapp.core.components.places.list

import io.reactivex.functions.Predicate

object NonEmptyInputPredicate : Predicate<String> {
    override fun test(input: String): Boolean = input.isNotEmpty()
}
