/*
 * Success case wrapping the network model of the same simple name.
 */
package com.fendetra.patientapp.core.service

data class PostDependentSuccess(
        val postDependentResponse: com.fendetra.patientapp.core.network.model.checkin.PostDependentResponse
) : PostDependentResponse()
