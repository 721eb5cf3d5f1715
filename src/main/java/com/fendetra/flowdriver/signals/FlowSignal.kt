/*
 * A signal whose only state is an optional timer, so two instances with equal timers compare equal
 * and share a hash.
 */
package com.fendetra.flowdriver.signals

import com.fendetra.flowschema.models.shared.Timer
import kotlinx.serialization.Serializable

@Serializable
class FlowSignal : Signal {
    val timer: Timer? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlowSignal) return false

        return timer == other.timer
    }

    override fun hashCode(): Int {
        // A null timer gives zero.
        return timer?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "FlowSignal(timer=$timer)"
    }
}
