/*
 * Matches only items that are Message, meaning bot text to show.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator

import io.reactivex.functions.Predicate

internal object IsMessage : Predicate<SequencedItem> {
    override fun test(item: SequencedItem) = item is Message
}
