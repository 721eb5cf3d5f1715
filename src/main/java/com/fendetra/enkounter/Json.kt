package com.fendetra.enkounter

import kotlinx.serialization.json.Json

/**
 * Unknown keys are skipped and loosely formatted input is accepted when decoding.
 */
val jsonEncoder = Json {
    ignoreUnknownKeys = true
    prettyPrint = true
    isLenient = true
}
