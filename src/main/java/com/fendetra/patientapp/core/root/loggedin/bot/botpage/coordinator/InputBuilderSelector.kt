/*
 * Casts the item to Input and returns its builder; a Message throws ClassCastException, so IsInput
 * must filter first.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator

import io.reactivex.functions.Function

internal object InputBuilderSelector : Function<SequencedItem, Any> {
    override fun apply(item: SequencedItem) = (item as Input).builder
}
