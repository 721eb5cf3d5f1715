/*
 * Wraps a Joda LocalDate in ISO chronology, which prints in yyyy-MM-dd form.
 */
package com.fendetra.patientapp.core.network.model

import org.joda.time.LocalDate
import org.joda.time.chrono.ISOChronology

data class LocalDateIso(val localDate: LocalDate) {
    constructor(year: Int, month: Int, day: Int) : this(
        LocalDate(year, month, day, ISOChronology.getInstanceUTC())
    )

    /**
     * The instant is read in the default time zone, unlike the UTC chronology used by the
     * year-month-day constructor.
     */
    constructor(instant: Long) : this(LocalDate(instant, ISOChronology.getInstance()))

    override fun toString() = localDate.toString()

    companion object {
        fun now() = LocalDateIso(LocalDate())
    }
}
