/*
 * Maps a Retrofit Result carrying a DtcRenewalResult into a DtcRenewalResponse, giving success
 * only when a body is present and the call succeeded.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.network.model.subscription.DtcRenewalResult

import io.reactivex.functions.Function

import retrofit2.adapter.rxjava2.Result

internal object DtcRenewalResultMapper : Function<Result<DtcRenewalResult>, DtcRenewalResponse> {
	override fun apply(result: Result<DtcRenewalResult>): DtcRenewalResponse =
		when (val body = result.response()?.body()) {
			// A null body, from either an absent response or an empty one, lands here as failure
			// even if the status was successful.
			!is DtcRenewalResult -> DtcRenewalResponseFailure
			else -> when {
				result.isSuccess -> DtcRenewalResponseSuccess(body)
				else -> DtcRenewalResponseFailure
			}
		}
}
