/*
 * Picks the element at a given index from a suggestion list and wraps the result with asOptional.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.conditionsearchkeyboard

import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

import kotlin.Pair

object SuggestionAtIndexMapper : Function<Pair<List<Any>, Number>, Any> {
  override fun apply(pair: Pair<List<Any>, Number>): Any {
    val (list, index) = pair
    // getOrNull returns null for an out-of-range index instead of throwing, as with index 5 in a
    // 3-item list; a Number such as 2.9 truncates to index 2.
    return list.getOrNull(index.toInt()).asOptional()
  }
}
