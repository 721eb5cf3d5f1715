package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.autosuggestion

import com.fendetra.patientapp.R
import io.reactivex.functions.Consumer

/**
 * This consumer handles announcing that new results have been received to screen readers.
 */
class NewResultsAnnouncementConsumer(
    private val layout: AutosuggestionListView
) : Consumer<Unit> {
    /**
     * This is the same announcement path as the no-results case, with a different string resource
     * read from the view's context.
     */
    override fun accept(t: Unit) {
        layout.announceForAccessibility(layout.context.getString(R.string._986c_new_results_available))
    }
}
