/*
 * Passes every selection string except the one that the inverse of stringToChoiceMap assigns to
 * GenderType.OTHER.
 */
package com.fendetra.patientapp.core.android.controls

import com.fendetra.patientapp.core.network.model.profile.GenderType

import io.reactivex.functions.Predicate

class GenderFormNotOtherFilter(private val form: GenderForm) : Predicate<String> {
    override fun test(t: String): Boolean {
        // If OTHER has no string in the map, the lookup is null and every string passes.
        return t != form.stringToChoiceMap.inverse()[GenderType.OTHER]
    }
}
