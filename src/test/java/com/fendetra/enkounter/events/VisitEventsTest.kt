/*
 * Tests how EnkounterBuilder turns call, observer, care-plan, leaving and cancel events into
 * transcript items and into the visit's care plan. visitOf runs a fresh builder over one encounter
 * response and fails if any processing error was recorded, so every case must process cleanly.
 * Most cases start from joined and compare the tail of the last conversation.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.EncounterJson.CLINICIAN
import com.fendetra.enkounter.EncounterJson.ID
import com.fendetra.enkounter.EncounterJson.PATIENT
import com.fendetra.enkounter.EncounterJson.chat
import com.fendetra.enkounter.EncounterJson.encounter
import com.fendetra.enkounter.EncounterJson.event
import com.fendetra.enkounter.EncounterJson.intake
import com.fendetra.enkounter.EnkounterBuilder
import com.fendetra.enkounter.MissedCallReason
import com.fendetra.enkounter.ParticipantReference
import com.fendetra.enkounter.ProcessingError
import com.fendetra.enkounter.TranscriptItem
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.shared.Diagnosis
import com.fendetra.enkounter.shared.ReferralTypeV2
import com.fendetra.enkounter.shared.ReferralV2
import com.soywiz.klock.DateTime
import com.soywiz.klock.TimeSpan
import org.junit.Assert.assertEquals
import org.junit.Test

class VisitEventsTest {
    private val patient = ParticipantReference.Patient(PATIENT)
    private val clinician = ParticipantReference.Clinician(CLINICIAN)
    /**
     * Intake, then a clinician join at 1003 and a chat "Hi" at 1004. These two clinician events
     * give the two items at the head of the last conversation, which the first test drops.
     */
    private val joined = arrayOf(*intake, event(3, CLINICIAN, 1003, "payloadProviderJoins"), chat(4, CLINICIAN, "Hi"))

    private fun visitOf(vararg events: String): Visit {
        val start = EnkounterBuilder(ID)
        val builder = start.process(listOf(start.neededRequests.first().generateResponse(encounter(*events))))
        assertEquals(listOf<ProcessingError>(), builder.processingErrors)
        return builder.visit!!
    }

    @Test
    fun appliesCallsObserversCarePlanAndLeaving() {
        // These are templates filled with String.format, where the session id or the stream type
        // goes into %s.
        val session = """{"session":"%s","patientTok":"a","providerTok":"b"}"""
        val stream = """{"patientTok":"a","providerTok":"b","streamType":"%s"}"""
        val carePlan = """{"primaryDiagnosis":{"name":"Migraine"},"secondaryDiagnoses":[],"medications":[],"customMedications":[],
            "selfCarePlan":[],"advisoryText":"Drink water","referral":{"referralType":"urgent_care","referralTimePeriod":"24 hours"}}"""

        val visit = visitOf(
            *joined,
            event(5, CLINICIAN, 1005, "payloadSessionStart", session.format("s1")),
            event(6, CLINICIAN, 1006, "payloadStreamStart", stream.format("VIDEO")),
            event(7, PATIENT, 1010, "payloadStreamAnswer"),
            event(8, CLINICIAN, 61010, "payloadStreamEnd", """{"session":"s1"}"""),
            event(9, CLINICIAN, 80000, "payloadSessionStart", session.format("s2")),
            event(10, CLINICIAN, 80001, "payloadStreamStart", stream.format("AUDIO")),
            event(11, PATIENT, 80500, "payloadStreamEnd", """{"session":"s2"}"""),
            event(12, CLINICIAN, 81000, "payloadProviderClaims", """{"providerId":"c2"}"""),
            event(13, CLINICIAN, 90000, "payloadSendCarePlan", carePlan),
            event(14, CLINICIAN, 91000, "providerInChat"),
        )

        // The video call answered at 1010 and ended at 61010 gives a 60000 ms call dated at the
        // stream start, 1006. The audio stream at 80001, ended by the patient at 80500 without an
        // answer, is REJECTED. The claim by c2 is an observer joining, and providerInChat marks
        // the clinician leaving at 91000. The session starts and the care plan add no items.
        assertEquals(
            listOf(
                TranscriptItem.VideoCall(clinician, DateTime(1006L), TimeSpan(60000.0)),
                TranscriptItem.MissedAudioCall(DateTime(80001L), clinician, MissedCallReason.REJECTED),
                TranscriptItem.ObserverChanged(ParticipantReference.Clinician("c2"), DateTime(81000L), true),
                TranscriptItem.ParticipantChanged(clinician, DateTime(91000L), false),
            ),
            visit.conversations.last().messages.drop(2)
        )
        // The referral's urgent_care type is expected as DEFAULT with specialty "Urgent Care
        // (UC)", and its time-period text becomes the reason.
        assertEquals(
            Visit.CarePlan(
                DateTime(90000L), clinician, Diagnosis(name = "Migraine"), listOf(), listOf(), listOf(), "Drink water",
                listOf(ReferralV2(type = ReferralTypeV2.DEFAULT, specialty = "Urgent Care (UC)", reason = "24 hours")),
                listOf(), listOf()
            ),
            visit.carePlan
        )
    }

    @Test
    fun anUnansweredCallAfterAnAnsweredOneIsMissed() {
        val stream = """{"patientTok":"a","providerTok":"b","streamType":"AUDIO"}"""
        val visit = visitOf(
            *joined,
            event(5, CLINICIAN, 1005, "payloadSessionStart", """{"session":"s1","patientTok":"a","providerTok":"b"}"""),
            event(6, CLINICIAN, 1006, "payloadStreamStart", stream),
            event(7, PATIENT, 1010, "payloadStreamAnswer"),
            event(8, CLINICIAN, 2010, "payloadStreamEnd", """{"session":"s1"}"""),
            event(9, CLINICIAN, 3000, "payloadStreamStart", stream),
            event(10, CLINICIAN, 4000, "payloadStreamEnd", """{"session":"s1"}"""),
        )

        // The second stream at 3000 has no answer and is ended by the clinician at 4000, so it is
        // UNANSWERED. The answer given to the first stream does not carry over to it.
        assertEquals(TranscriptItem.MissedAudioCall(DateTime(3000L), clinician, MissedCallReason.UNANSWERED), visit.conversations.last().messages.last())
    }

    @Test
    fun patientCancelIsRecordedOnlyBeforeAProviderJoins() {
        // Sequence 9 leaves a gap after the intake's 2, and visitOf still records no error for it.
        val cancel = event(9, PATIENT, 2000, "patientCanceledEncounter")

        assertEquals(
            TranscriptItem.PatientCanceledVisit(patient, DateTime(2000L)),
            visitOf(*intake, cancel).conversations.last().messages.last()
        )
        // Once a provider has joined, the cancel adds nothing, and the last item stays the
        // clinician's "Hi" at 1004.
        assertEquals(TranscriptItem.TextMessage(clinician, DateTime(1004L), "Hi"), visitOf(*joined, cancel).conversations.last().messages.last())
    }
}
