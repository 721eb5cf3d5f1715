/*
 * Conditions success carrying condition names as a possibly empty list of strings.
 */
package com.fendetra.patientapp.core.service

data class GetConditionsSuccess(val conditions: List<String>) : GetConditionsResponse()
