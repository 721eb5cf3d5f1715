/*
 * Turns a sequence index into a Message holding that bot text, or into an Input carrying the
 * model's builder once the index reaches botText.size.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator

import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageModel

import io.reactivex.functions.Function

internal class SequencedItemMapper(private val model: BotPageModel,
                                   private val coordinator: BotPagePresentationCoordinator): Function<Int, SequencedItem> {
    override fun apply(sequence: Int) =
            if (sequence < model.botText.size) {
                // Each message first pushes true onto the coordinator's
                // botPresentingMessagesSubject.
                coordinator.botPresentingMessagesSubject.onNext(true)
                Message(text = model.botText[sequence])
            }
            else {
                // Reaching the input step pushes false, ending the presenting flag.
                coordinator.botPresentingMessagesSubject.onNext(false)
                Input(builder = model.inputBuilder)
            }
}
