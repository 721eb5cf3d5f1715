/*
 * Attribution failure as a singleton object carrying no error detail.
 */
package com.fendetra.patientapp.core.service

object GetAttributionResponseFailure : GetAttributionResponse()
