/*
 * Stateless function that returns true exactly when the page model is a VisitEndedPage and false
 * for every other model; it is one shared instance.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PageModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.VisitEndedPage

import io.reactivex.functions.Function

internal object VisitEndedPageFilter : Function<PageModel, Boolean> {
  override fun apply(model: PageModel) = model is VisitEndedPage
}
