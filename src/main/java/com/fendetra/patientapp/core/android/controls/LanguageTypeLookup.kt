/*
 * Maps a selection string to a LanguageType through stringToLanguageMap. The string is lowercased
 * with Locale.ROOT so matching ignores case and does not depend on the device locale. The result
 * is wrapped with asOptional.
 */
package com.fendetra.patientapp.core.android.controls

import com.fendetra.patientapp.core.network.model.profile.LanguageType
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

import java.util.Locale

object LanguageTypeLookup : Function<String, Any> {
    override fun apply(selection: String): Any {
        return LanguageType.stringToLanguageMap[selection.toLowerCase(Locale.ROOT)].asOptional()
    }
}
