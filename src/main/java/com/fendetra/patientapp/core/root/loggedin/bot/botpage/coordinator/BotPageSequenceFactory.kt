/*
 * Builds the timed presentation sequence for a page model: indices are delayed one after another
 * by DelayedSequence, then mapped to Message or Input items.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator

import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageModel

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class BotPageSequenceFactory(private val coordinator: BotPagePresentationCoordinator) : Function<BotPageModel, Observable<SequencedItem>> {
    override fun apply(model: BotPageModel) =
            Observable.range(0, model.botText.size + 1)
                    .concatMap(DelayedSequence(coordinator, model))
                    .map(SequencedItemMapper(model, coordinator))
}
