/*
 * Sealed result of requesting an auth code by phone; AuthPhoneSuccess and AuthPhoneFailure extend
 * it.
 */
package com.fendetra.patientapp.core.service

sealed class AuthPhoneResponse
