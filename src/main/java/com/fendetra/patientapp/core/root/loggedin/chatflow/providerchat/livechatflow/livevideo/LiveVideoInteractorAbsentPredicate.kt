/*
 * Returns true only for an empty Optional, so it keeps just the emissions where no call is
 * present.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo

import com.google.common.base.Optional

import io.reactivex.functions.Predicate

object LiveVideoInteractorAbsentPredicate : Predicate<Optional<*>> {

  override fun test(activeCall: Optional<*>): Boolean {
    return !activeCall.isPresent
  }
}
