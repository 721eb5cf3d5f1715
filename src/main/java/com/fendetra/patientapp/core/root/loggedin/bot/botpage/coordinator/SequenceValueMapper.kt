/*
 * Ignores the timer tick and returns the index captured at construction, so DelayedSequence emits
 * its own index.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator

import io.reactivex.functions.Function

internal class SequenceValueMapper(private val sequence: Int) : Function<Long, Int> {
    override fun apply(tick: Long) = sequence
}
