/*
 * Pairs a profile payload with an integer version number.
 */
package com.fendetra.patientapp.core.network.model

import com.fendetra.patientapp.core.network.model.profile.Profile

data class ProfileState(
    val version: Int,
    val payload: Profile
)
