package com.fendetra.patientapp.core.android.controls

import com.google.common.base.Optional

import io.reactivex.functions.Consumer

/**
 * Passes validation results, including absent ones, into errorSubject unchanged.
 */
class DobErrorForwarder(private val v: DobFormV2) : Consumer<Optional<Any>> {
    override fun accept(optional: Optional<Any>) {
        v.errorSubject.onNext(optional)
    }
}
