/*
 * Pairs a request carrying only a patient ID with a serializable response of profile fields.
 */
package com.fendetra.flowschema.catalogs.network

import com.fendetra.flowschema.catalogs.network.shared.Sex
import kotlinx.serialization.Serializable

class GetPatientProfile {
    data class Request(
        val patientId: String = "",
    ) : RequestData

    /**
     * Each field has a default, so absent keys decode as empty strings or Sex.FEMALE.
     */
    @Serializable
    data class Response(
        val firstName: String = "",
        val lastName: String = "",
        val dob: String = "",
        val sex: Sex = Sex.FEMALE,
        val zip: String = "",
        val email: String = "",
    ) : ResponseShape
}
