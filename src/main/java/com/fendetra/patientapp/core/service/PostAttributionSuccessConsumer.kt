/*
 * On a successful post attribution response, caches the returned option under its referrerCode and
 * republishes all cached options; failure responses change nothing here.
 */
package com.fendetra.patientapp.core.service

import io.reactivex.functions.Consumer

class PostAttributionSuccessConsumer(
    private val impl : AttributionServiceImpl,
) : Consumer<PostAttributionResponse> {
    override fun accept(response: PostAttributionResponse) {
        if (response is PostAttributionResponseSuccess)  {
            val option = response.body.asPlanOptionModel()
            impl.planOptionMap[option.referrerCode] = option
            impl.planOptionSubject.onNext(impl.planOptionMap.values.toList())
        }
    }
}
