/*
 * Keeps a current/previous page pair only when there is no previous page yet, or when both pages
 * share the same uniqueEventId. Pairs whose event id changed are dropped.
 */
package com.fendetra.patientapp.core.service.botchat

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PageModel
import com.fendetra.patientapp.core.util.observables.CurrentAndPreviousPair

import io.reactivex.functions.Predicate

internal object PageModelServiceSameEventFilter : Predicate<CurrentAndPreviousPair<PageModel>> {
  override fun test(pair: CurrentAndPreviousPair<PageModel>): Boolean {
    val currentPage = pair.currentValue
    val previousPageOptional = pair.previousValue

    // Allow if previous is absent or has same eventId
    return !previousPageOptional.isPresent ||
      previousPageOptional.get().uniqueEventId == currentPage.uniqueEventId
  }
}
