/*
 * Sealed root of issue-lookup results, so `when` checks cover every subtype.
 */
package com.fendetra.patientapp.core.service

sealed class GetIssuesResult
