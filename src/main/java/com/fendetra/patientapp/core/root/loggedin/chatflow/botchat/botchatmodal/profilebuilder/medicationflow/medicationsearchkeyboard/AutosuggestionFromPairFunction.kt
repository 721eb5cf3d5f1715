/*
 * Adapts a pair of search text and suggestion strings into an AutosuggestionListViewModel, as an
 * RxJava Function for a stream's map step.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.autosuggestion.AutosuggestionListViewModel

import io.reactivex.functions.Function

internal object AutosuggestionFromPairFunction : Function<Pair<String, List<String>>, AutosuggestionListViewModel> {
  override fun apply(pair: Pair<String, List<String>>) : AutosuggestionListViewModel {
    val (text, list) = pair
    // The pair's first part goes in as the text and its second as the list.
    return AutosuggestionListViewModel.fromData(text, list)
  }
}
