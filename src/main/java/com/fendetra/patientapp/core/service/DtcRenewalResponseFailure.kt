/*
 * Stateless singleton case of DtcRenewalResponse that carries no error details.
 */
package com.fendetra.patientapp.core.service

object DtcRenewalResponseFailure : DtcRenewalResponse()
