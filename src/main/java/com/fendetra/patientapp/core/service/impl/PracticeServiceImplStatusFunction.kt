/*
 * Turns a practice status fetch into a stream and sets the shared offline mode from the outcome. A
 * successful result with a body clears offline mode and emits the status once.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.redux.state.models.practice.PracticeStatus
import io.reactivex.Observable
import io.reactivex.functions.Function
import retrofit2.adapter.rxjava2.Result

class PracticeServiceImplStatusFunction(
    private val impl: PracticeServiceImpl
) : Function<Result<PracticeStatus>, Observable<PracticeStatus>> {
    override fun apply(t: Result<PracticeStatus>): Observable<PracticeStatus> {
        val payload = t.response()?.body()

        return if(t.isSuccess && payload != null) {
            impl.restRequestService.setOfflineMode(false)
            Observable.just(payload)
        } else {
            impl.restRequestService.setOfflineMode(true)
            // On failure, offline mode is switched on and Observable.never() emits no item, no
            // error and no completion downstream.
            Observable.never()
        }
    }
}
