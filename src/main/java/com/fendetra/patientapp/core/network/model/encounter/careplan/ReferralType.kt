/*
 * Lists referral types that Gson maps from lowercase snake-case names and also accepts in
 * uppercase as alternates.
 */
package com.fendetra.patientapp.core.network.model.encounter.careplan

import com.google.gson.annotations.SerializedName

enum class ReferralType {
    @SerializedName(value = "emergency_room", alternate = ["EMERGENCY_ROOM"])
    EMERGENCY_ROOM,

    @SerializedName(value = "urgent_care", alternate = ["URGENT_CARE"])
    URGENT_CARE,

    /**
     * Unlike the others, this alternate is PCP rather than the constant name
     * PRIMARY_CARE_PROVIDER.
     */
    @SerializedName(value = "primary_care_provider", alternate = ["PCP"])
    PRIMARY_CARE_PROVIDER,

    @SerializedName(value = "specialist_coordinated", alternate = ["SPECIALIST_COORDINATED"])
    SPECIALIST_COORDINATED,

    @SerializedName(value = "specialist_self", alternate = ["SPECIALIST_SELF"])
    SPECIALIST_SELF,

    @SerializedName(value = "orders", alternate = ["ORDERS"])
    ORDERS,
}
