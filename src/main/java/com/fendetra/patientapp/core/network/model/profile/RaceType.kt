/*
 * Lists race choices for a profile, including OTHER and an explicit option to decline.
 */
package com.fendetra.patientapp.core.network.model.profile

enum class RaceType {
    ASIAN,
    NATIVE_HAWAIIAN_OR_PACIFIC_ISLANDER,
    BLACK_OR_AFRICAN_AMERICAN,
    MIDDLE_EASTERN,
    AMERICAN_INDIAN_OR_ALASKA_NATIVE,
    WHITE,
    HISPANIC_OR_LATINO_OR_SPANISH,
    OTHER,
    I_DONT_WANT_TO_ANSWER
}
