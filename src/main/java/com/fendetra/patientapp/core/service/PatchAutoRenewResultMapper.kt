/*
 * Classifies a patch auto-renew call as success, a temporary error for status 503, or a general
 * error for any other status or for a result with no response.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.isSuccess
import io.reactivex.functions.Function

import retrofit2.adapter.rxjava2.Result

internal object PatchAutoRenewResultMapper : Function<Result<Unit>, PatchAutoRenewResponse> {
	override fun apply(result: Result<Unit>): PatchAutoRenewResponse =
		when {
			result.isSuccess -> PatchAutoRenewSuccess
			result.response()?.code() == 503 -> PatchAutoRenewTemporaryError
			else -> PatchAutoRenewError
		}
}
