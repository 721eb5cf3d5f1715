package com.fendetra.patientapp.core.redux.state.gson

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.ISODateTimeFormat

/**
 * The server's date form: month-day-year, e.g. "02-07-1990" (the date picker gives "2-7-1990").
 */
private val KB_DATE_FORMAT = DateTimeFormat.forPattern("MM-dd-yyyy")
private val LEGACY_DATE_PARSER = DateTimeFormat.forPattern("M-d-yyyy")

/**
 * A month-day-year date, or null when this is not one.
 */
fun String.asLocalDateLegacy(): LocalDate? = try {
    LEGACY_DATE_PARSER.parseLocalDate(this)
} catch (e: IllegalArgumentException) {
    null
}

/**
 * An ISO date such as "1990-02-07", or null when this is not one.
 */
fun String.asLocalDateIso(): LocalDate? = try {
    ISODateTimeFormat.date().parseLocalDate(this)
} catch (e: IllegalArgumentException) {
    null
}

fun LocalDate.asKBString(): String = KB_DATE_FORMAT.print(this)
