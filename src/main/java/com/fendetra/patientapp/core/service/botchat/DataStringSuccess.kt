/*
 * Successful outcome holding the photo data string, which may be null.
 */
package com.fendetra.patientapp.core.service.botchat

data class DataStringSuccess(val photoDataString: String?): DataStringResponse()
