/*
 * ProfileBuilderService wraps a StandInEncounter's service. The test posts a medication add,
 * checks the payload the server received, and reads the medication back from the encounter's
 * events. It then posts a remove for that event's sequence and expects an empty list. refresh
 * follows each post, before the next read of the medications.
 */
package com.fendetra.patientapp.core.service.profilebuilder

import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotMedicationRemovePayload
import com.fendetra.patientapp.core.service.StandInEncounter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The profile builder's medications: posted as encounter events and read back from them. */
class ProfileBuilderServiceTest {
    private val encounter = StandInEncounter()
    private val profileBuilder = ProfileBuilderService(encounter.service)

    @After
    fun tearDown() = encounter.shutdown()

    @Test
    fun addedMedicationIsPostedAndListedUntilItIsRemoved() {
        profileBuilder.postMedicationAdd("Ibuprofen", "medication/ibuprofen", "200 mg", "daily").blockingAwait()
        val posted = encounter.serverPayloads("profileBotMedicationAdd").single()
        assertEquals("medication/ibuprofen", posted.get("medicationLink").asString)
        encounter.refresh()

        val added = profileBuilder.getAddedMedications().blockingFirst().single()
        // The link is checked on the posted payload instead. Here 0 is the sequence the add event
        // received.
        assertEquals(EnteredMedication("Ibuprofen", "200 mg", "daily", 0), added)

        // The remove refers to the add by its event sequence; the !! throws if that sequence is
        // null.
        encounter.service.postEvent(ProfileBotMedicationRemovePayload(added.eventSequence!!)).blockingAwait()
        encounter.serverPayloads("profileBotMedicationRemove")
        encounter.refresh()

        assertEquals(emptyList<EnteredMedication>(), profileBuilder.getAddedMedications().blockingFirst())
    }
}
