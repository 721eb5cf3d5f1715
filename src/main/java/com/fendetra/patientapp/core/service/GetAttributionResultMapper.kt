/*
 * Turns a Retrofit Result holding a list of attribution results into a success or failure
 * response. On success it caches each entry in the service's planOptionMap under its referrerCode
 * and republishes all of the map's values.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.network.model.attribution.GetAttributionResult
import io.reactivex.functions.Function
import retrofit2.adapter.rxjava2.Result

class GetAttributionResultMapper(
    private val impl : AttributionServiceImpl,
) : Function<Any, GetAttributionResponse> {
    override fun apply(response: Any) : GetAttributionResponse {
        val result = response as Result<*>
        @Suppress("UNCHECKED_CAST")
        val list = result.response()?.body() as List<GetAttributionResult>?
        return if (result.isSuccess && list != null)  {
            GetAttributionResponseSuccess(list).apply {
                for (r in body) {
                    impl.planOptionMap[r.referrerCode] = r.asPlanOptionModel()
                }
                impl.planOptionSubject.onNext(impl.planOptionMap.values.toList())
            }
        } else {
            GetAttributionResponseFailure
        }
    }
}
