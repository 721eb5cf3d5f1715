/*
 * Single hook that takes the user out of the app when invoked.
 */
package com.fendetra.patientapp.core.components.exit

interface ExitAction {

  fun exit()
}
