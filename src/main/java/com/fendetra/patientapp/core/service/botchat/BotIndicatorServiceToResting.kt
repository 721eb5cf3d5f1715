/*
 * Maps any page model to the RESTING indicator state; the page's contents are never read.
 */
package com.fendetra.patientapp.core.service.botchat

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PageModel

import io.reactivex.functions.Function

internal object BotIndicatorServiceToResting : Function<PageModel, BotIndicatorState> {
  override fun apply(page: PageModel): BotIndicatorState = BotIndicatorState.RESTING
}
