/*
 * Relays each optional error resource id into the form's errorSubject, so that subject's
 * subscribers get the same value, present or absent.
 */
package com.fendetra.patientapp.core.android.controls

import com.google.common.base.Optional

import io.reactivex.functions.Consumer

class DobErrorForwarder(private val form: DobFormV2) : Consumer<Optional<Int>> {
    override fun accept(optional: Optional<Int>) {
        form.errorSubject.onNext(optional)
    }
}
