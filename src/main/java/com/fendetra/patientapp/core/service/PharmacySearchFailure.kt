/*
 * Singleton failure case of PharmacySearchResult, carrying no error details.
 */
package com.fendetra.patientapp.core.service

object PharmacySearchFailure : PharmacySearchResult()
