/*
 * Sealed root of profile results, so `when` checks cover every subtype.
 */
package com.fendetra.patientapp.core.service

sealed class GetProfileResult
