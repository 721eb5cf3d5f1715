/*
 * Checks the LocalDate Gson adapter that StateTypeAdapters registers. Dates are written as
 * year-month-day with zero padding and read back from that form or from the unpadded
 * month-day-year form. A string in neither form reads as null, and a bare JSON number is rejected
 * with a JsonSyntaxException.
 */
package com.fendetra.patientapp.core.redux.state.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LocalDateTypeAdapterTest {
    private val gson: Gson = GsonBuilder().also { StateTypeAdapters.registerTypeAdapters(it) }.create()

    // Dates go out in the server's form and come back from it, the older month-day-year form and ISO.
    @Test
    fun datesRoundTripAndBothServerFormsAreRead() {
        val date = LocalDate(1990, 2, 7)

        assertEquals("\"1990-02-07\"", gson.toJson(date, LocalDate::class.java))
        assertEquals(date, gson.fromJson("\"1990-02-07\"", LocalDate::class.java))
        // The month-day-year form without zero padding gives the same date as the padded ISO form.
        assertEquals(date, gson.fromJson("\"2-7-1990\"", LocalDate::class.java))
    }

    @Test
    fun aDateThatIsNoneOfTheFormsReadsAsNull() {
        assertNull(gson.fromJson("\"next tuesday\"", LocalDate::class.java))
        // The legacy parser gives null for an impossible month and day rather than throwing.
        assertNull("13-40-1990".asLocalDateLegacy())
    }

    @Test(expected = JsonSyntaxException::class)
    fun aNumberIsNoDate() {
        // The value is a JSON number rather than a string, and reading it must throw.
        gson.fromJson("19900207", LocalDate::class.java)
    }
}
