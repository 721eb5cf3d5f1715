/*
 * Passes only false sign-in values, which are the emissions meaning signed out.
 */
package com.fendetra.patientapp.core.root

import io.reactivex.functions.Predicate

internal object NotSignedInFilter : Predicate<Boolean> {
  override fun test(isSignedIn: Boolean): Boolean = !isSignedIn
}
