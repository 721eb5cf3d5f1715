/*
 * Singleton result signalling that the phone code request succeeded.
 */
package com.fendetra.patientapp.core.service

object AuthPhoneSuccess : AuthPhoneResponse()
