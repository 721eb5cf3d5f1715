/*
 * Issues success carrying issue names as a possibly empty list of strings.
 */
package com.fendetra.patientapp.core.service

data class GetIssuesSuccess(val issues: List<String>) : GetIssuesResult()
