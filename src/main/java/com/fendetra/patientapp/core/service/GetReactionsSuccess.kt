/*
 * Reactions success carrying reaction names as a possibly empty list of strings.
 */
package com.fendetra.patientapp.core.service

data class GetReactionsSuccess(val reactions: List<String>) : GetReactionsResponse()
