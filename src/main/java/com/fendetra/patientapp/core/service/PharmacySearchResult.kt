/*
 * Sealed root of the pharmacy search outcomes, enabling exhaustive when checks.
 */
package com.fendetra.patientapp.core.service

sealed class PharmacySearchResult
