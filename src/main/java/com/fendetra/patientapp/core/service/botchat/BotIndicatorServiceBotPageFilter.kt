/*
 * Decides whether a page model counts for the bot indicator. Every page passes except a
 * MessagesPage, and except a ClinicianClaimPage whose options list is empty.
 */
package com.fendetra.patientapp.core.service.botchat

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.ClinicianClaimPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.MessagesPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PageModel

import io.reactivex.functions.Function

internal object BotIndicatorServiceBotPageFilter : Function<PageModel, Boolean> {
  override fun apply(model: PageModel) = model !is MessagesPage &&
    (model !is ClinicianClaimPage || model.options.isNotEmpty())
}
