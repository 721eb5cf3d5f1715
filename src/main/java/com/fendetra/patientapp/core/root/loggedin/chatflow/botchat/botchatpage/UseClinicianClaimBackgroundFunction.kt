/*
 * Maps each page model to its useClinicianClaimBackground flag, so a page stream can drive that
 * background choice.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PageModel

import io.reactivex.functions.Function

object UseClinicianClaimBackgroundFunction : Function<PageModel, Boolean> {
  override fun apply(page: PageModel) = page.useClinicianClaimBackground
}
