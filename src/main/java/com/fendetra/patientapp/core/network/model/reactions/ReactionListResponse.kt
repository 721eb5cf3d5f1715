/*
 * Response body carrying a list of reaction strings, with nothing else.
 */
package com.fendetra.patientapp.core.network.model.reactions

data class ReactionListResponse(
    val list: List<String>,
)
