package com.fendetra.patientapp.core.service.patientcontact

/**
 * Exposes contact information of the user to the backend
 */
public interface PatientContact {
  /**
   * Sends contact information for the user to the backend.
   *
   * @param token The Firebase device token, or null to obtain the token from Firebase automatically
   */
  fun updatePushEndpoint(token: String?)
}
