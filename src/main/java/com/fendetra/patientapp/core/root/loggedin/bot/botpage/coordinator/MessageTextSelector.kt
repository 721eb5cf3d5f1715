/*
 * Casts the item to Message and returns its text; an Input throws ClassCastException, so IsMessage
 * must filter first.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator

import io.reactivex.functions.Function

internal object MessageTextSelector : Function<SequencedItem, String> {
    override fun apply(item: SequencedItem) = (item as Message).text
}
