/*
 * Attribution success wrapping the GetAttributionResult list, which may be empty.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.attribution.GetAttributionResult

data class GetAttributionResponseSuccess(val body: List<GetAttributionResult>) : GetAttributionResponse()
