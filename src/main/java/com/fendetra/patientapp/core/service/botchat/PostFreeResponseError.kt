/*
 * A failed free-response post, holding the Throwable that caused it.
 */
package com.fendetra.patientapp.core.service.botchat

data class PostFreeResponseError(val error: Throwable) : PostFreeResponseReturnValue()
