package com.fendetra.patientapp.core.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RetryTest {

    // Retries back off from 1 s, doubling, and never wait longer than 30 s.
    @Test
    fun delaysDoubleUpToTheCap() {
        assertEquals(listOf(1000L, 2000L, 4000L, 8000L, 16000L, 30000L, 30000L), (0..5).map(Retry::generateDelayMs) + Retry.generateDelayMs(40))
    }

    // Prices are shown from cents with two decimals.
    @Test
    fun centsBecomeAPrice() {
        assertEquals("79.00", centsToPriceFormat(7900))
        assertEquals("12.05", 1205.centsToPriceFormat())
    }

    @Test
    fun statesAreFoundByAbbreviationOrFullNameAndUnknownOnesAreNot() {
        assertEquals(USStatesAndTerritories.WA, USStatesAndTerritories.findByName("wa"))
        assertEquals(USStatesAndTerritories.DC, USStatesAndTerritories.findByFullname("District of Columbia"))
        assertNull(USStatesAndTerritories.findByFullname("Ontario"))
    }
}
