/*
 * Data-free PatchAutoRenewResponse case that callers can distinguish from the plain error case.
 */
package com.fendetra.patientapp.core.service

object PatchAutoRenewTemporaryError : PatchAutoRenewResponse()
