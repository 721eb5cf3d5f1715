/*
 * Pairs the latest terms string with the currently accepted one, which defaults to null.
 */
package com.fendetra.patientapp.core.redux.state.models

data class TermInfo(
    val currentlyAccepted: String? = null,
    val latest: String,
)
