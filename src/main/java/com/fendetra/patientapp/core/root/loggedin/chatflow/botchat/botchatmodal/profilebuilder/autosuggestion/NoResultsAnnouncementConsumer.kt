package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.autosuggestion

import com.fendetra.patientapp.R
import io.reactivex.functions.Consumer

/**
 * This consumer handles announcing the No Results text to screen readers.
 */
class NoResultsAnnouncementConsumer(
    private val layout: AutosuggestionListView
) : Consumer<Unit> {
    /**
     * The text comes from a string resource resolved against the view's context, so it follows the
     * current locale.
     */
    override fun accept(t: Unit) {
        layout.announceForAccessibility(layout.context.getString(R.string._986c_no_results_available))
    }
}
