/*
 * Serializable payload with no fields, where every instance equals any other and hashes to zero.
 */
package com.fendetra.enkounter.shared

import kotlinx.serialization.Serializable

@Serializable
class EmptyPayload {
    override fun equals(other: Any?) = other is EmptyPayload

    override fun hashCode() = 0
}
