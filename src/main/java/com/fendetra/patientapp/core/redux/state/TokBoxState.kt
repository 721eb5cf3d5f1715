/*
 * Holds one flag for whether the provider is typing, false by default.
 */
package com.fendetra.patientapp.core.redux.state

data class TokBoxState(
    val providerTyping: Boolean = false,
)
