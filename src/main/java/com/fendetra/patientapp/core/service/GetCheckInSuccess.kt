/*
 * Wraps the network GetCheckInResponse, fully qualified because this package's sealed class shares
 * its name.
 */
package com.fendetra.patientapp.core.service

data class GetCheckInSuccess(val getCheckinResponse: com.fendetra.patientapp.core.network.model.checkin.GetCheckInResponse) : GetCheckInResponse()
