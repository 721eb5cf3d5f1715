package com.fendetra.patientapp.core.android.controls.addresscollection

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.profile.LanguageType
import com.fendetra.patientapp.core.network.model.profile.LanguageType.OTHER_LANGUAGE
import com.fendetra.patientapp.core.util.observables.unwrapOptional
import io.reactivex.functions.Function
import kotlin.Pair

/**
 * Returns true if all required language fields satisfy requirements
 *
 * if [Optional.absent], returns false
 *
 * else (language input is present), return true if
 *  - [LanguageType] input is not [LanguageType.OTHER_LANGUAGE] OR
 *  - [LanguageType] input is [LanguageType.OTHER_LANGUAGE] and [String] input is not null and not empty
 *
 */
object LanguageFieldsValidity : Function<Optional<Pair<LanguageType, String?>>, Boolean> {
    override fun apply(language: Optional<Pair<LanguageType, String?>>): Boolean {
        // Also true when the input is absent, because null never equals OTHER_LANGUAGE, so the
        // isPresent check below is required.
        val languageTypeHasBeenSelected = language.unwrapOptional()?.first != OTHER_LANGUAGE

        // isNullOrEmpty does not trim, so (OTHER_LANGUAGE, " ") passes while (OTHER_LANGUAGE, "")
        // fails.
        val customLanguageIsNotBlank =
            language.unwrapOptional()?.first == OTHER_LANGUAGE
                && language.unwrapOptional()?.second.isNullOrEmpty().not()

        return when {
            language.isPresent && (languageTypeHasBeenSelected || customLanguageIsNotBlank) -> true
            else -> false
        }
    }
}
