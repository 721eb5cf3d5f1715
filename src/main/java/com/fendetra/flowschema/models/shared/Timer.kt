/*
 * Serializable immutable value pairing an integer id with an integer duration.
 */
package com.fendetra.flowschema.models.shared

import kotlinx.serialization.Serializable

@Serializable
data class Timer(val id: Int, val duration: Int)
