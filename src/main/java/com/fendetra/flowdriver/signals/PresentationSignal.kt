package com.fendetra.flowdriver.signals

import com.fendetra.flowschema.models.shared.Timer
import kotlinx.serialization.Serializable

/**
 * A signal that points the flow driver to the presentation with the given [id].
 */
@Serializable
data class PresentationSignal(
    val id: Int,
    val timer: Timer?,
) : Signal
