package com.fendetra.flowschema.catalogs.network

import kotlinx.serialization.Serializable

/**
 * key is a separate string, so renaming a constant does not change its key.
 */
@Serializable
enum class NetworkRequestCatalog(
    val key: String,
) {
    GET_MATCH_DETAILS("GET_MATCH_DETAILS"),
    CREATE_SUBSCRIPTION("CREATE_SUBSCRIPTION"),
    SET_PAYMENT_SOURCE("SET_PAYMENT_SOURCE"),
    GET_PATIENT_PROFILE("GET_PATIENT_PROFILE"),
    SET_PATIENT_PROFILE("SET_PATIENT_PROFILE"),
    SET_MEDICAL_HISTORY("SET_MEDICAL_HISTORY"),
    POST_ENCOUNTER_EVENTS("POST_ENCOUNTER_EVENTS")
}
