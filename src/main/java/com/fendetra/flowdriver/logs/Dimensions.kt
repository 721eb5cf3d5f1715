/*
 * Serializable carrier of one deduplication key, defaulting to "0" when omitted.
 */
package com.fendetra.flowdriver.logs

import kotlinx.serialization.Serializable

@Serializable
data class Dimensions(val deduplicateKey: String = "0")
