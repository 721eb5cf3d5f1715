/*
 * Converts a raw plan response into PlanV2, keeping the raw type string, adding a parsed
 * PlanTypeV2 and copying every other field unchanged.
 */
package com.fendetra.patientapp.core.network.model.eligibility

import com.google.gson.Gson
import com.fendetra.patientapp.core.network.model.subscription.PlanV2RawResponse

data class PlanV2(
    val type: String,
    val planType: PlanTypeV2,
    val title: String?,
    val description: String?,
    val contractId: Int,
    val sponsorName: String?,
    val price: Int,
    val discount: Int,
    val perVisitFee: Int
) {
    companion object {
        /**
         * Gson matches enum constant names exactly and case-sensitively: "PPO" gives
         * PlanTypeV2.PPO, while "ppo" or "VIP_TRIAL" give null and so DEFAULT, and type still
         * keeps the original text.
         */
        fun fromPlanV2RawResponse(rawResponse: PlanV2RawResponse): PlanV2 {
            // Unknown type names parse to null and fall back to DEFAULT
            val parsedType = Gson().fromJson(rawResponse.type, PlanTypeV2::class.java)

            return PlanV2(
                type = rawResponse.type,
                planType = parsedType ?: PlanTypeV2.DEFAULT,
                title = rawResponse.title,
                description = rawResponse.description,
                contractId = rawResponse.contractId,
                sponsorName = rawResponse.sponsorName,
                price = rawResponse.price,
                discount = rawResponse.discount,
                perVisitFee = rawResponse.perVisitFee
            )
        }
    }
}
