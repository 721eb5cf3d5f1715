/*
 * Holds a single flag telling whether a practice is open.
 */
package com.fendetra.patientapp.core.redux.state.models.practice

data class PracticeStatus(val opened: Boolean)
