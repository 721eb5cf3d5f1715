/*
 * A signal holding just an optional timer, with equality and hashing defined by that timer alone.
 */
package com.fendetra.flowdriver.signals

import com.fendetra.flowschema.models.shared.Timer
import kotlinx.serialization.Serializable

@Serializable
class CatalogSignal : Signal {
    val timer: Timer? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CatalogSignal) return false

        return timer == other.timer
    }

    override fun hashCode(): Int {
        // A null timer hashes to zero.
        return timer?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "CatalogSignal(timer=$timer)"
    }
}
