/*
 * Defines the languages, each with a capitalised display label, returned by toString, and a
 * lowercase key in a two-way map. The map's inverse turns a constant back into its key.
 */
package com.fendetra.patientapp.core.network.model.profile

import androidx.annotation.Keep
import com.google.common.collect.BiMap
import com.google.common.collect.HashBiMap

//Enum used for creating set stringValues for languages, the BiMap used to go from string to enum and
//end to string values when needed
@Keep
enum class LanguageType {
    ENGLISH,
    SPANISH,
    ARABIC,
    CHINESE,
    FRENCH,
    GERMAN,
    KOREAN,
    RUSSIAN,
    TAGALOG,
    VIETNAMESE,
    OTHER_LANGUAGE;

    /**
     * Because toString is overridden, string templates print "Spanish", while name still gives
     * "SPANISH".
     */
    override fun toString(): String {
        return languageTypeTranslation(this)
    }

    companion object {
        /**
         * HashBiMap rejects duplicate values, so stringToLanguageMap["spanish"] gives SPANISH and
         * inverse()[SPANISH] gives "spanish".
         */
        val stringToLanguageMap: BiMap<String, LanguageType> = HashBiMap.create(
            mapOf(
                "english" to ENGLISH,
                "spanish" to SPANISH,
                "arabic" to ARABIC,
                "chinese" to CHINESE,
                "french" to FRENCH,
                "german" to GERMAN,
                "korean" to KOREAN,
                "russian" to RUSSIAN,
                "tagalog" to TAGALOG,
                "vietnamese" to VIETNAMESE,
                "other" to OTHER_LANGUAGE,
            ),
        )
    }
}

/**
 * The when has no else branch, so a new constant needs a label here before the code compiles.
 */
fun languageTypeTranslation(languageType: LanguageType): String {
    return when(languageType) {
        LanguageType.ENGLISH -> "English"
        LanguageType.SPANISH -> "Spanish"
        LanguageType.ARABIC -> "Arabic"
        LanguageType.CHINESE -> "Chinese"
        LanguageType.FRENCH -> "French"
        LanguageType.GERMAN -> "German"
        LanguageType.KOREAN -> "Korean"
        LanguageType.RUSSIAN -> "Russian"
        LanguageType.TAGALOG -> "Tagalog"
        LanguageType.VIETNAMESE -> "Vietnamese"
        LanguageType.OTHER_LANGUAGE -> "Other"
    }
}
