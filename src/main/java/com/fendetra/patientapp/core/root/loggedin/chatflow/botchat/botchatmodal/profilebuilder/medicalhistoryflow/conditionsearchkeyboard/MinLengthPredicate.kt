/*
 * Lets a query through only when it has at least three characters after trimming, so " ab " fails
 * and "abc" passes.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.conditionsearchkeyboard

import io.reactivex.functions.Predicate

object MinLengthPredicate : Predicate<String> {
  override fun test(query: String): Boolean {
    return query.trim().length >= 3
  }
}
