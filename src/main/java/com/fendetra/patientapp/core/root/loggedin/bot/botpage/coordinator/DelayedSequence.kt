/*
 * Computes the wait before each sequence index and emits that index once the wait ends, on the
 * coordinator's delayScheduler. All delays scale with AnimationValues.scale.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator

import com.fendetra.patientapp.core.AnimationValues
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageModel

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.math.min

internal class DelayedSequence(private val coordinator: BotPagePresentationCoordinator, private val model: BotPageModel) : Function<Int, Observable<Int>> {
    override fun apply(sequence: Int): Observable<Int> {
        val botText = model.botText

        // Wait time before each item grows with the length of the previous message, clamped to a scaled range
        val delayMs = when {
            // The first message always waits a fixed 1500 ms times scale.
            sequence == 0 -> (1500 * AnimationValues.scale).toLong()
            // The last index, botText.size, is the input step and takes the else branch with zero
            // delay.
            sequence < botText.size -> {
                val previousMessage = botText[sequence - 1]
                val msPerCharacter = (25L * AnimationValues.scale).toLong()
                // With scale 1, a previous message of 80 characters gives 2000 ms; one of 20
                // characters gives 500, raised to 1500; one of 200 gives 5000, capped at 3000.
                max(
                        (1500L * AnimationValues.scale).toLong(),
                        min(msPerCharacter * previousMessage.length, (3000L * AnimationValues.scale).toLong())
                )
            }
            else -> (0L * AnimationValues.scale).toLong()
        }

        // The timer emits once, and its tick is replaced by the sequence index.
        return Observable
                .timer(delayMs, TimeUnit.MILLISECONDS, coordinator.delayScheduler)
                .map(SequenceValueMapper(sequence))
    }
}
