package com.fendetra.patientapp.core.service

import io.reactivex.functions.Consumer

class PostAttributionSuccessConsumer(
    private val impl : AttributionServiceImpl,
) : Consumer<PostAttributionResponse> {
    override fun accept(o: PostAttributionResponse) {
        // Failures change nothing here. Only a success updates the map and notifies subscribers.
        if (o is PostAttributionResponseSuccess)  {
            val m = o.body.asPlanOptionModel()
            impl.planOptionMap[m.referrerCode] = m
            impl.planOptionSubject.onNext(impl.planOptionMap.values.toList())
        }
    }
}
