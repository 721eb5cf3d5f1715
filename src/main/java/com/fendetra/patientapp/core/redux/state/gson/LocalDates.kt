package com.fendetra.patientapp.core.redux.state.gson

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.ISODateTimeFormat

/**
 * The older month-day-year form, e.g. "02-07-1990" (the date picker gives "2-7-1990").
 */
private val LEGACY_DATE_PARSER = DateTimeFormat.forPattern("M-d-yyyy")

/**
 * A month-day-year date, or else an ISO one (the profile's birthDate is written as ISO), or null.
 */
fun String.asLocalDateLegacy(): LocalDate? = try {
    LEGACY_DATE_PARSER.parseLocalDate(this)
} catch (e: IllegalArgumentException) {
    asLocalDateIso()
}

/**
 * An ISO date such as "1990-02-07", or null when this is not one.
 */
fun String.asLocalDateIso(): LocalDate? = try {
    ISODateTimeFormat.date().parseLocalDate(this)
} catch (e: IllegalArgumentException) {
    null
}

/**
 * The form the server takes: ISO, e.g. "1990-02-07".
 */
fun LocalDate.asKBString(): String = ISODateTimeFormat.date().print(this)
