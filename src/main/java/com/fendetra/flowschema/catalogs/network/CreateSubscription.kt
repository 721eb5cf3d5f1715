/*
 * Groups the subscription-creation request, which maps enum requirements to string values, and the
 * response, whose success flag defaults to true.
 */
package com.fendetra.flowschema.catalogs.network

import kotlinx.serialization.Serializable

object CreateSubscription {

    data class Request(
        val requirements: Map<SubscriptionRequirement, String> = emptyMap(),
    ): RequestData {

        /**
         * Each entry carries its camelCase name in value.
         */
        @Serializable
        enum class SubscriptionRequirement(val value: String) {
            SSN("ssn"),
            DOB("dob"),
            EMAIL("email"),
            REFERRAL_CODE("referralCode"),
            PLAN_ID("planId")
        }
    }

    @Serializable
    data class Response(
        val didSucceed: Boolean = true
    ): ResponseShape
}
