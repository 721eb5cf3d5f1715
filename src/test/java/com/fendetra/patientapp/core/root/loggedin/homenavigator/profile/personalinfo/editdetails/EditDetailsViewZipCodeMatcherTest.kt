/*
 * Feeds sample inputs to EditDetailsViewZipCodeMatcher and EditDetailsViewOtherLanguageMissing and
 * compares the booleans each apply returns with the expected list, in input order.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails

import com.fendetra.patientapp.core.network.model.profile.LanguageType
import com.google.common.base.Optional
import org.junit.Assert.assertEquals
import org.junit.Test

/** The edit details form's field rules that decide whether it can be saved. */
class EditDetailsViewZipCodeMatcherTest {

    @Test
    fun postalCodesAreFiveDigitsAfterTrimming() {
        val zip = EditDetailsViewZipCodeMatcher()
        // Surrounding spaces are accepted, but four digits and the nine-digit hyphenated form are
        // rejected.
        assertEquals(listOf(true, true, false, false), listOf("12345", " 12345 ", "1234", "12345-6789").map { zip.apply(it) })
    }

    @Test
    fun aLanguageIsNeededAndOtherLanguageNeedsAName() {
        val languageValid = EditDetailsViewOtherLanguageMissing()
        // ENGLISH passes with a null name; OTHER_LANGUAGE passes only with a non-empty name; an
        // absent selection fails.
        assertEquals(
            listOf(true, true, false, false),
            listOf(
                Optional.of(Pair<LanguageType, String?>(LanguageType.ENGLISH, null)),
                Optional.of(Pair<LanguageType, String?>(LanguageType.OTHER_LANGUAGE, "Tagalog")),
                Optional.of(Pair<LanguageType, String?>(LanguageType.OTHER_LANGUAGE, "")),
                Optional.absent()
            ).map { languageValid.apply(it) }
        )
    }
}
