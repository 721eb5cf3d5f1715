/*
 * Raw eligibility search result that pairs the matched plan with extra data fields used to tell
 * candidates apart.
 */
package com.fendetra.patientapp.core.network.model.subscription

import com.fendetra.patientapp.core.network.model.eligibility.AdditionalData

data class EligibilitySearchRawResponse(
    val plan: PlanV2RawResponse,
    val disambiguatingFields: List<AdditionalData>,
)
