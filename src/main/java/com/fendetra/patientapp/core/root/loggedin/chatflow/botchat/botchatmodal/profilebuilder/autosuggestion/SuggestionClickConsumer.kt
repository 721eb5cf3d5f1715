package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.autosuggestion

import io.reactivex.functions.Consumer

/**
 * This consumer handles firing the suggestion click stream on the given autosuggestion list view.
 */
class SuggestionClickConsumer(
    private val view: AutosuggestionListView,
    private val position: Int
) : Consumer<Unit> {
    /**
     * The position is fixed when constructed, so the consumer must be rebuilt if the item's index
     * changes.
     */
    override fun accept(t: Unit) {
        view.suggestionClicksSubject.onNext(position)
    }
}
