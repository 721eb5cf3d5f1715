package com.fendetra.patientapp.core.network.model.profile

/**
 * Exhaustive over LanguageType, so a new LanguageType value won't compile until it gets a label
 * here.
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
