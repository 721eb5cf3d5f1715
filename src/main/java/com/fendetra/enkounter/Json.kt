package com.fendetra.enkounter

import kotlinx.serialization.json.Json

/**
 * Unknown keys are skipped and loosely formatted input is accepted when decoding. Defaults are
 * written when encoding, so an answer shape keeps the control key it is decoded by.
 */
val jsonEncoder = Json {
    encodeDefaults = true
    ignoreUnknownKeys = true
    prettyPrint = true
    isLenient = true
}
