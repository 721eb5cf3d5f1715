/*
 * Lists the sex values a profile can hold, including CUSTOM.
 */
package com.fendetra.patientapp.core.network.model.profile

enum class SexType {
    MALE,
    FEMALE,
    CUSTOM
}
