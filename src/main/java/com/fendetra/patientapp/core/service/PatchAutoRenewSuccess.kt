/*
 * Data-free success case of PatchAutoRenewResponse; it carries no updated state.
 */
package com.fendetra.patientapp.core.service

object PatchAutoRenewSuccess : PatchAutoRenewResponse()
