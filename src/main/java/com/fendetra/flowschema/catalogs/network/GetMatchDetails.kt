package com.fendetra.flowschema.catalogs.network

import kotlinx.serialization.Serializable

object GetMatchDetails {

    /**
     * Request for match details, keyed by the identifiers supplied
     * (SSN, DOB, email, referral code).
     *
     * @see Response
     */
    data class Request(
        val requirements: Map<MatchRequirement, String> = emptyMap(),
    ) : RequestData {

        /**
         * kotlinx.serialization encodes these constants by name, such as SSN, not by their value
         * string.
         */
        @Serializable
        enum class MatchRequirement(val value: String) {
            SSN("ssn"),
            DOB("dob"),
            EMAIL("email"),
            REFERRAL_CODE("referralCode")
        }
    }

    /**
     * Response for a match details request: the match result and optional
     * benefit plan details.
     *
     * @see Request
     */
    @Serializable
    data class Response(
        val result: MatchResult = MatchResult.NO_MATCH,

        val benefitTitle: String? = null,
        val sponsorName: String? = null,
        val benefitDetails: String? = null,
        val costPerVisit: String? = null,
        val isVipPlan: Boolean? = null,
        val planId: String? = null,
    ) : ResponseShape {
        /**
         * Decoded by constant name; an unknown result string fails decoding, and NO_MATCH applies
         * only when the field is absent.
         */
        enum class MatchResult {
            MATCH,
            NO_MATCH,
            DISAMBIGUATION_REQUIRED
        }
    }
}
