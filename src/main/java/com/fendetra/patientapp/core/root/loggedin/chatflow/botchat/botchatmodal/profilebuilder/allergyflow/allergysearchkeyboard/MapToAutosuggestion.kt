/*
 * Builds an autosuggestion list view model from a query paired with its result strings. The pair's
 * first element is the query and its second is the results, and they are passed to fromData in
 * that order.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.allergysearchkeyboard

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.autosuggestion.AutosuggestionListViewModel

import io.reactivex.functions.Function

object MapToAutosuggestion : Function<Pair<String, List<String>>, AutosuggestionListViewModel> {

    override fun apply(t: Pair<String, List<String>>): AutosuggestionListViewModel {
        val query = t.first
        val results = t.second
        return AutosuggestionListViewModel.fromData(query, results)
    }
}
