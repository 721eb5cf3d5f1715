/*
 * Success case of PatchProfileResult carrying the ProfileState that comes back from the patch.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.ProfileState

data class PatchProfileSuccess(val profileState: ProfileState) : PatchProfileResult()
