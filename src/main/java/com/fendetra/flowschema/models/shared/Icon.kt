/*
 * Serializable icon set whose JSON names use hyphens where the Kotlin constants use underscores,
 * so BACK_ARROW is written as "BACK-ARROW"; single-word names match exactly.
 */
package com.fendetra.flowschema.models.shared

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Icon {
    @SerialName("ARROW") ARROW,
    @SerialName("BACK-ARROW") BACK_ARROW,
    @SerialName("CARD") CARD,
    @SerialName("CART") CART,
    @SerialName("CHECK") CHECK,
    @SerialName("CHECK-ON") CHECK_ON,
    @SerialName("CHECK-OFF") CHECK_OFF,
    @SerialName("CIRCLE-PERSON") CIRCLE_PERSON,
    @SerialName("CLOSE") CLOSE,
    @SerialName("DROP-DOWN") DROP_DOWN,
}
