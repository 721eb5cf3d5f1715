/*
 * Scans a list of in-scroll view models for the first EnableNotificationsPromptViewModel and
 * passes the result through asOptional.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.EnableNotificationsPromptViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.InScrollViewModel
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

object EnableNotificationsPromptFinder : Function<List<InScrollViewModel>, Any?> {
    /**
     * find stops at the first match. It yields null on an empty list or when nothing matches, and
     * that null is what asOptional receives.
     */
    override fun apply(viewModels: List<InScrollViewModel>) = viewModels.find { it is EnableNotificationsPromptViewModel }.asOptional()
}
