/*
 * Returns the given Completable unchanged, for operators that require a Completable-to-Completable
 * function.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage

import io.reactivex.Completable
import io.reactivex.functions.Function

object IdentityCompletableFunction : Function<Completable, Completable> {
  override fun apply(x: Completable) = x
}
