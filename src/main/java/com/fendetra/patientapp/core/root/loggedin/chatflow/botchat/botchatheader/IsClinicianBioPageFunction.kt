/*
 * Yields true only for ClinicianBioPage models, giving the same result as
 * IsClinicianBioPageCheckFunction for every page.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.ClinicianBioPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PageModel

import io.reactivex.functions.Function

object IsClinicianBioPageFunction : Function<PageModel, Boolean> {
    override fun apply(t: PageModel): Boolean = t is ClinicianBioPage
}
