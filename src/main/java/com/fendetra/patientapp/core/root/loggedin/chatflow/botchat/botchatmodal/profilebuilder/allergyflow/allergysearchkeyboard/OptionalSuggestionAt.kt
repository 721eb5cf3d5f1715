/*
 * Picks the suggestion at a given position from a list paired with an index and wraps it in an
 * optional. With ["a", "b"] and index 1, the result holds "b".
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.allergysearchkeyboard

import com.google.common.base.Optional
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

internal object OptionalSuggestionAt : Function<Pair<List<String>, Int>, Optional<out String>> {
    // An index outside the list gives an empty optional
    override fun apply(t: Pair<List<String>, Int>): Optional<out String> {
        val suggestions = t.first
        val index = t.second
        return suggestions.getOrNull(index).asOptional()
    }
}
