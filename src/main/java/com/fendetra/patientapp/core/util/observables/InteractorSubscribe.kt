package com.fendetra.patientapp.core.util.observables

import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Calls onNext for each item of the stream until the interactor ends.
 */
fun Interactor<*, *>.subscribe(observable: Observable<Unit>, onNext: () -> Unit): Disposable =
    observable.`as`(autoDisposable(this)).subscribe { onNext() }
