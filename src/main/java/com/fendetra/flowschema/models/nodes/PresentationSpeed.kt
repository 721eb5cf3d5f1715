/*
 * Orders presentation speeds by a private integer, larger meaning slower: SLOW 5, INSTANT 0.
 */
package com.fendetra.flowschema.models.nodes

import kotlinx.serialization.Serializable

@Serializable
enum class PresentationSpeed(private val value: Int) {
    SLOW(5),
    NORMAL(3),
    FAST(1),
    INSTANT(0),
}
