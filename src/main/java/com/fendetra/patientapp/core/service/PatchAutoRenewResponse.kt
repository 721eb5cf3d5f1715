/*
 * Sealed root of auto-renew patch outcomes, letting a when over its cases be exhaustive.
 */
package com.fendetra.patientapp.core.service

sealed class PatchAutoRenewResponse
