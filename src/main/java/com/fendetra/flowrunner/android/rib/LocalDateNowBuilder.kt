package com.fendetra.flowrunner.android.rib

import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

/** Supplies the current date in UTC. */
internal object LocalDateNowBuilder : () -> LocalDate {
    /**
     * The date is in UTC, so near midnight it can differ from the device's local date.
     */
    override fun invoke(): LocalDate = LocalDate.now(DateTimeZone.UTC)
}
