/*
 * Passes only the string that the inverse of stringToChoiceMap assigns to GenderType.OTHER. If
 * OTHER has no mapping, nothing passes.
 */
package com.fendetra.patientapp.core.android.controls

import com.fendetra.patientapp.core.network.model.profile.GenderType

import io.reactivex.functions.Predicate

class GenderFormOtherFilter(private val form: GenderForm) : Predicate<String> {
    override fun test(t: String): Boolean {
        return t == form.stringToChoiceMap.inverse()[GenderType.OTHER]
    }
}
