/*
 * Reports a named result, whose typed value may be null, with an optional timer.
 */
package com.fendetra.flowdriver.signals

import com.fendetra.flowschema.models.shared.Timer
import com.fendetra.flowschema.models.shared.TypedValue
import kotlinx.serialization.Serializable

@Serializable
data class ResultSignal(
    val name: String,
    val value: TypedValue?,
    val timer: Timer?,
) : Signal
