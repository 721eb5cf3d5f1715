/*
 * Looks up the suggestion at a clicked position and wraps it in a Guava Optional.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard

import com.google.common.base.Optional
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

internal object OptionalSuggestionFunction : Function<Pair<List<String>, Int>, Optional<String>> {
  override fun apply(pair: Pair<List<String>, Int>): Optional<String> {
    val (suggestions, clickedPosition) = pair
    // getOrNull yields null rather than throwing for a position outside the list, e.g. position 3
    // in a three-item list or -1; that null is then passed to asOptional.
    return suggestions.getOrNull(clickedPosition).asOptional()
  }
}
