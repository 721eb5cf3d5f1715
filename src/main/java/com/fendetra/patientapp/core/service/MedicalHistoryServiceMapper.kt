/*
 * Maps a Retrofit Result carrying a PMHxListResponse to GetConditionsResponse. A successful result
 * becomes GetConditionsSuccess holding the name of each listed item; any other result becomes
 * GetConditionsFailure.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.network.model.pmhx.PMHxListResponse
import io.reactivex.functions.Function
import retrofit2.adapter.rxjava2.Result

internal object MedicalHistoryServiceMapper : Function<Result<PMHxListResponse>, GetConditionsResponse> {
    override fun apply(t: Result<PMHxListResponse>): GetConditionsResponse =
            if (t.isSuccess) {
                // A null response, body or list still counts as success, with an empty list.
                val conditions = t.response()?.body()?.list?.map { it.name }
                GetConditionsSuccess(conditions.orEmpty())
            } else {
                GetConditionsFailure
            }
}
