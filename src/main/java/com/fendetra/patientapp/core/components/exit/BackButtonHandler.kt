/*
 * Contract for reacting to a back press that nothing else consumed.
 */
package com.fendetra.patientapp.core.components.exit

interface BackButtonHandler {
  fun processUnhandledBackPress()
}
