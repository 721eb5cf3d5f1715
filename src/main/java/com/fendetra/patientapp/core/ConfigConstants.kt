package com.fendetra.patientapp.core

import kotlin.text.Regex

object ConfigConstants {
    /**
     * Matches exactly five ASCII digits: "12345" passes, while "1234" and "12345-6789" do not.
     */
    val ZIP_CODE_PATTERN = Regex("^\\d{5}$")

    /**
     * An e-mail address: a local part, "@", and a domain with at least one dot.
     */
    const val EMAIL_PATTERN = "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"

    /**
     * How long a stored sign-in may be restored at start, in hours (30 days).
     */
    const val MAX_AUTH_LIFE_HOURS = 720
}
