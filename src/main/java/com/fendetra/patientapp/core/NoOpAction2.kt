/*
 * Does nothing when invoked, and behaves exactly like NoOpAction.
 */
package com.fendetra.patientapp.core

object NoOpAction2 : () -> Unit {
  override fun invoke() { }
}
