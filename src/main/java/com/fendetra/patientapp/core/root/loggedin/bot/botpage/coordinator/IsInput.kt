/*
 * Matches only items that are Input, the final step of a sequence.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator

import io.reactivex.functions.Predicate

internal object IsInput : Predicate<SequencedItem> {
    override fun test(item: SequencedItem) = item is Input
}
