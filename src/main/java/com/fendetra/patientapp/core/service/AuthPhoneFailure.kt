/*
 * Singleton result signalling that requesting a code by phone failed.
 */
package com.fendetra.patientapp.core.service

object AuthPhoneFailure : AuthPhoneResponse()
