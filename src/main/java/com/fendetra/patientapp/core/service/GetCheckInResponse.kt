/*
 * Sealed root of check-in results, so `when` checks cover every subtype.
 */
package com.fendetra.patientapp.core.service

sealed class GetCheckInResponse
