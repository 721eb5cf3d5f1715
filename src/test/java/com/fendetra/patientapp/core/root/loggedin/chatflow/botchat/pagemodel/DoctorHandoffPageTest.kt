package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * While the patient waits for the clinician, bot messages keep adding to the page; once the clinician has joined they
 * no longer do.
 */
class DoctorHandoffPageTest {

    @Test
    fun `bot messages are added while waiting or claimed, not once joined`() {
        val waiting = DoctorHandoffPage("e1", listOf("Hi"), DoctorHandoffState.WAITING)
        val claimed = waiting.copy(handoffState = DoctorHandoffState.CLAIMED)
        val joined = waiting.copy(handoffState = DoctorHandoffState.JOINED)

        assertEquals(listOf("Hi", "Soon"), waiting.processBotMessage("Soon").botText)
        assertEquals(listOf("Hi", "Soon"), claimed.processBotMessage("Soon").botText)
        assertEquals(listOf("Hi"), joined.processBotMessage("Soon").botText)
    }
}
