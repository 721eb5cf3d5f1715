/*
 * Parameterless function whose invoke does nothing and returns Unit.
 */
package com.fendetra.patientapp.core

object NoOpAction : () -> Unit {
  override fun invoke() { }
}
