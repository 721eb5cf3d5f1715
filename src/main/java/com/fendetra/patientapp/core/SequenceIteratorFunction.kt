/*
 * Returns a new iterator over the given sequence on each call.
 */
package com.fendetra.patientapp.core

import kotlin.sequences.Sequence

object SequenceIteratorFunction : (Sequence<Any?>) -> Iterator<Any?> {
  override fun invoke(sequence: Sequence<Any?>): Iterator<Any?> = sequence.iterator()
}
