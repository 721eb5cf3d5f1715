/*
 * Each call subscribes a fresh chain that maps the plan-type flag to next-step values and feeds
 * them to RequestCareClickConsumer; the input value itself is ignored.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy

import io.reactivex.functions.Consumer

/**
 * Emits: Unit
 */
internal class PlanTypeExpansionSubscriber(private val requestCareInteractor: RequestCareInteractor) :
  Consumer<Any> {
  override fun accept(any: Any) {
    with(requestCareInteractor) {
      enablePlanTypeExpansion
        .toObservable()
        .switchMap(PlanTypeSubscriptionFunction(requestCareInteractor))
        .observeOn(mainThreadScheduler)
        .doOnSubscribe(ShowProgressOnDisposeConsumer(requestCareInteractor))
        .`as`<ObservableSubscribeProxy<Any>>(AutoDispose.autoDisposable(requestCareInteractor))
        .subscribe(RequestCareClickConsumer(requestCareInteractor))
    }
  }
}
