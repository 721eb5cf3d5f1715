/*
 * Singleton result signalling that the authentication code was verified.
 */
package com.fendetra.patientapp.core.service

object AuthCodeSuccess : AuthCodeResponse()
