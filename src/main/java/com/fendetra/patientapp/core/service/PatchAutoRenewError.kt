/*
 * Data-free error case of PatchAutoRenewResponse, separate from the temporary-error case.
 */
package com.fendetra.patientapp.core.service

object PatchAutoRenewError : PatchAutoRenewResponse()
