/*
 * Names the follow-up kinds that an EnumStringValue can point to.
 */
package com.fendetra.patientapp.core.network.model.encounter.introbot

enum class FollowUpType {
    CLARIFIER,
    QUESTIONS,
    RECOMMENDED_CLARIFIER,
}
