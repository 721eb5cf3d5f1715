/*
 * Sealed root of conditions results, so `when` checks cover every subtype.
 */
package com.fendetra.patientapp.core.service

sealed class GetConditionsResponse
