package com.fendetra.patientapp.core.util.observables

import io.reactivex.Observable

/**
 * The seven-source form of combineLatest: emits the combiner's result for the latest value of
 * each source once every source has emitted.
 */
fun <T1, T2, T3, T4, T5, T6, T7, Return : Any> combineLatest(
    source1: Observable<T1>,
    source2: Observable<T2>,
    source3: Observable<T3>,
    source4: Observable<T4>,
    source5: Observable<T5>,
    source6: Observable<T6>,
    source7: Observable<T7>,
    combiner: (T1, T2, T3, T4, T5, T6, T7) -> Return
): Observable<Return> = Observable.combineLatest(source1, source2, source3, source4, source5, source6, source7,
    Function7Adapter(combiner))
