/*
 * Rx filter that lets a list through only when it has at least one element.
 */
package com.fendetra.patientapp.core.service

import io.reactivex.functions.Predicate

object NonEmptyListPredicate : Predicate<List<*>> {
    override fun test(t: List<*>): Boolean = t.isNotEmpty()
}
