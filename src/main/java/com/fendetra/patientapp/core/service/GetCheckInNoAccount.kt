/*
 * Singleton check-in outcome, separate from both failure objects, carrying no data.
 */
package com.fendetra.patientapp.core.service

object GetCheckInNoAccount : GetCheckInResponse()
