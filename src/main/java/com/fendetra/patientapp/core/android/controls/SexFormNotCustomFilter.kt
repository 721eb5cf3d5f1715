/*
 * Passes every selection string except the one mapped to SexType.CUSTOM. If CUSTOM has no mapping,
 * every string passes.
 */
package com.fendetra.patientapp.core.android.controls

import com.fendetra.patientapp.core.network.model.profile.SexType

import io.reactivex.functions.Predicate

class SexFormNotCustomFilter(private val form: SexFormV2) : Predicate<String> {
    override fun test(t: String): Boolean {
        return t != form.stringToChoiceMap.inverse()[SexType.CUSTOM]
    }
}
