/*
 * Data-carrying case of CreateAccountAndProfileResult that holds the resulting ProfileState.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.ProfileState

data class CreateAccountAndProfileSuccess(val profileState: ProfileState) :
    CreateAccountAndProfileResult()
