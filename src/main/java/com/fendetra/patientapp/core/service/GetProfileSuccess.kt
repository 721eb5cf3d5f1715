/*
 * Profile success wrapping a non-null ProfileState from the network model.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.ProfileState

data class GetProfileSuccess(val profileState: ProfileState) : GetProfileResult()
