/*
 * Unwraps a CurrentAndPreviousPair of page models to its current page; the previous value, which
 * may be absent, is discarded.
 */
package com.fendetra.patientapp.core.service.botchat

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PageModel
import com.fendetra.patientapp.core.util.observables.CurrentAndPreviousPair

import io.reactivex.functions.Function

internal object PageModelServiceCurrentPage : Function<CurrentAndPreviousPair<PageModel>, PageModel> {
  override fun apply(pair: CurrentAndPreviousPair<PageModel>): PageModel = pair.currentValue
}
