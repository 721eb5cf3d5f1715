/*
 * Passes only changed keys exactly equal, case included, to the constructor's key.
 */
package com.fendetra.patientapp.core.service.impl

import io.reactivex.functions.Predicate

internal class KeyMatchPredicate(private val key: String) : Predicate<String> {
  override fun test(changedKey: String): Boolean {
    return changedKey == key
  }
}
