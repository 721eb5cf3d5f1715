/*
 * Sealed result of postFreeResponse, extended by the success object and the error class.
 */
package com.fendetra.patientapp.core.service.botchat

sealed class PostFreeResponseReturnValue
