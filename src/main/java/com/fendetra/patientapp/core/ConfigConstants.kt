package com.fendetra.patientapp.core

import kotlin.text.Regex

object ConfigConstants {
    /**
     * Matches exactly five ASCII digits: "12345" passes, while "1234" and "12345-6789" do not.
     */
    val ZIP_CODE_PATTERN = Regex("^\\d{5}$")
}
