/*
 * Failure outcome of DataStringResponse, keeping the Throwable that caused it.
 */
package com.fendetra.patientapp.core.service.botchat

data class DataStringError(val error: Throwable): DataStringResponse()
