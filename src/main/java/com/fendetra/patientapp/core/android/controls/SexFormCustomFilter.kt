/*
 * Passes only the string that the inverse of stringToChoiceMap assigns to SexType.CUSTOM. If
 * CUSTOM has no mapping, nothing passes.
 */
package com.fendetra.patientapp.core.android.controls

import com.fendetra.patientapp.core.network.model.profile.SexType

import io.reactivex.functions.Predicate

class SexFormCustomFilter(private val form: SexFormV2) : Predicate<String> {
    override fun test(t: String): Boolean {
        return t == form.stringToChoiceMap.inverse()[SexType.CUSTOM]
    }
}
