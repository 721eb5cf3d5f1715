/*
 * Singleton result signalling that verifying the authentication code failed.
 */
package com.fendetra.patientapp.core.service

object AuthCodeFailure : AuthCodeResponse()
