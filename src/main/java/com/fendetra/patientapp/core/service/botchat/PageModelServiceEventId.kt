/*
 * Extracts a page model's uniqueEventId, the value the same-event filter compares between
 * consecutive pages.
 */
package com.fendetra.patientapp.core.service.botchat

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PageModel

import io.reactivex.functions.Function

internal object PageModelServiceEventId : Function<PageModel, String> {
  override fun apply(pageModel: PageModel) = pageModel.uniqueEventId
}
