/*
 * Base for chat pages, each holding an event id and lines of bot text.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel

abstract class PageModel(
    open val uniqueEventId: String,
    open val botText: List<String>
) {
    open val useClinicianClaimBackground: Boolean
        get() = false

    /**
     * By default a bot message is ignored and the same page is returned.
     */
    open fun processBotMessage(text: String): PageModel = this
}
