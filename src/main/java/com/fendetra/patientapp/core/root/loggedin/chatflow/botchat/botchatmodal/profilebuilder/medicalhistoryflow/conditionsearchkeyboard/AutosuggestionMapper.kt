/*
 * Pairs a typed query with its matching condition names and builds the suggestion list view model
 * through AutosuggestionListViewModel.fromData, returned as Any for an Rx map step.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.conditionsearchkeyboard

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.autosuggestion.AutosuggestionListViewModel

import io.reactivex.functions.Function

import kotlin.Pair

object AutosuggestionMapper : Function<Pair<String, List<String>>, Any> {
  override fun apply(pair: Pair<String, List<String>>): Any {
    val (query, matchingConditionNames) = pair
    return AutosuggestionListViewModel.fromData(query, matchingConditionNames)
  }
}
