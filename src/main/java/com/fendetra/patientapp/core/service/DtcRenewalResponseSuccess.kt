/*
 * Response case that wraps a DtcRenewalResult body for callers to unpack.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.subscription.DtcRenewalResult

data class DtcRenewalResponseSuccess(val body: DtcRenewalResult) : DtcRenewalResponse()
