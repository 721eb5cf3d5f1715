/*
 * Yields true exactly when the page model is a ClinicianClaimPage or a subclass of it, and false
 * for any other page.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.ClinicianClaimPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PageModel

import io.reactivex.functions.Function

object IsClinicianClaimPageFunction : Function<PageModel, Boolean> {
    override fun apply(t: PageModel): Boolean = t is ClinicianClaimPage
}
