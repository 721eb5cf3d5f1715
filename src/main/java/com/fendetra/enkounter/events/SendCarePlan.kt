/*
 * Defines the serializable forms of an event that sends a visit's care plan. The unsynced form
 * carries only an empty payload. The synced form carries the full plan, and its process method
 * writes that plan into the visit, stamped with the event time and the author as clinician. When
 * the newer referral or lab lists are absent, both are derived from the legacy single referral.
 * The sanitize method returns a copy with free text swapped for placeholders and the time made
 * relative.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.ParticipantReference
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import com.fendetra.enkounter.shared.CustomMedication
import com.fendetra.enkounter.shared.Diagnosis
import com.fendetra.enkounter.shared.EmptyPayload
import com.fendetra.enkounter.shared.Lab
import com.fendetra.enkounter.shared.LetterAttachment
import com.fendetra.enkounter.shared.MedicationData
import com.fendetra.enkounter.shared.Referral
import com.fendetra.enkounter.shared.ReferralType
import com.fendetra.enkounter.shared.ReferralTypeV2
import com.fendetra.enkounter.shared.ReferralV2
import com.soywiz.klock.DateTime
import kotlinx.serialization.Serializable

object SendCarePlan {
    /**
     * Same text as the payload property name used by both event classes below.
     */
    const val path = "payloadSendCarePlan"

    /**
     * Carries no care-plan data, since its payload is an EmptyPayload.
     */
    @Serializable
    data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val payloadSendCarePlan: EmptyPayload,
    ) : UnsyncedEvent {
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
            TODO("not implemented")
        }
    }

    /**
     * Adds author, sequence number and event time to the unsynced fields, and carries the full
     * care-plan payload.
     */
    @Serializable
    data class Synced(
        override val encounterId: String,
        override val authorId: String,
        override val eventSequence: Int,
        override val eventTime: Long,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val payloadSendCarePlan: Payload,
    ) : SyncedEvent() {
        /**
         * The process method reads neither selfCarePlan nor transitionDelayInMinutes; only
         * sanitize touches selfCarePlan.
         */
        @Serializable
        data class Payload(
            val primaryDiagnosis: Diagnosis,
            val secondaryDiagnoses: List<Diagnosis>,
            val medications: List<MedicationData>,
            val customMedications: List<CustomMedication>,
            val selfCarePlan: List<String>,
            val advisoryText: String? = null,
            val transitionDelayInMinutes: Int? = null,
            val referral: Referral? = null,
            val referrals: List<ReferralV2>? = null,
            val labs: List<Lab>? = null,
            val attachments: List<LetterAttachment>? = null,
        )

        // Falls back to a lab order derived from the legacy referral when no labs are given.
        private fun parseLabs(referral: Referral?, labs: List<Lab>?): List<Lab> {
            /**
             * Any non-null list wins, even an empty one. For example, labs = [] with a referral of
             * type orders yields [], not a derived lab.
             */
            return if (labs != null) {
                labs
            } else if (referral?.referralType == ReferralType.orders) {
                // The safe-call comparison only matches a non-null referral, so referral is
                // smart-cast here, and its time period becomes the lab reason.
                listOf(Lab(reason = referral.referralTimePeriod))
            } else {
                emptyList()
            }
        }

        // Converts the legacy single referral into the list form when no list is given.
        private fun parseReferral(referral: Referral?, referrals: List<ReferralV2>?): List<ReferralV2> {
            // As with labs, a non-null list, even an empty one, suppresses the legacy conversion.
            return if (referrals != null) {
                referrals
            } else {
                // A null referral, or a type not listed, gives an empty list. An orders referral
                // therefore produces no referral here, but one lab in parseLabs.
                when (referral?.referralType) {
                    // Emergency and urgent care both map to DEFAULT and differ only by their fixed
                    // specialty label; primary care maps to NON_SPECIALIST.
                    ReferralType.emergency_room -> listOf(
                        ReferralV2(
                            type = ReferralTypeV2.DEFAULT,
                            specialty = "Emergency Department (ED)",
                            reason = referral.referralTimePeriod,
                        )
                    )

                    ReferralType.urgent_care -> listOf(
                        ReferralV2(
                            type = ReferralTypeV2.DEFAULT,
                            specialty = "Urgent Care (UC)",
                            reason = referral.referralTimePeriod,
                        )
                    )

                    ReferralType.primary_care_provider -> listOf(
                        ReferralV2(
                            type = ReferralTypeV2.NON_SPECIALIST,
                            specialty = "Primary Care (PCP)",
                            reason = referral.referralTimePeriod,
                        )
                    )

                    // The specialist types set no specialty text, unlike the three types above.
                    ReferralType.specialist_coordinated -> listOf(
                        ReferralV2(
                            type = ReferralTypeV2.SPECIALIST_COORDINATED,
                            reason = referral.referralTimePeriod,
                        )
                    )

                    ReferralType.specialist_self -> listOf(
                        ReferralV2(
                            type = ReferralTypeV2.SPECIALIST,
                            reason = referral.referralTimePeriod,
                        )
                    )

                    else -> listOf()
                }
            }
        }

        /**
         * Returns a copy of the visit whose care plan is wholly replaced by one built from this
         * payload; fields not copied from the payload are not carried over from any earlier plan.
         */
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> = KResult.of {
            val carePlan = payloadSendCarePlan
            // Null advisory text becomes an empty string and null attachments become an empty
            // list, so the visit's plan gets non-null values there.
            visit.copy(
                carePlan = Visit.CarePlan(
                    timestamp = DateTime(eventTime),
                    provider = ParticipantReference.Clinician(authorId),
                    diagnosis = carePlan.primaryDiagnosis,
                    secondaryDiagnoses = carePlan.secondaryDiagnoses,
                    medications = carePlan.medications,
                    customMedication = carePlan.customMedications,
                    advisoryText = carePlan.advisoryText ?: "",
                    referrals = parseReferral(carePlan.referral, carePlan.referrals),
                    labs = parseLabs(carePlan.referral, carePlan.labs),
                    attachments = carePlan.attachments ?: listOf()
                )
            )
        }

        // Replaces free text with placeholder text of the same length and makes the time relative.
        override fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent {
            // Only lengths reach textGetter, and a null advisory text stays null. For example,
            // eventTime 1500 with baseTime 1000 becomes 500. Diagnoses, medications, referrals,
            // labs and attachments are kept unchanged.
            return copy(
                eventTime = eventTime - baseTime,
                payloadSendCarePlan = payloadSendCarePlan.copy(
                    advisoryText = payloadSendCarePlan.advisoryText?.let { textGetter(it.length) },
                    selfCarePlan = payloadSendCarePlan.selfCarePlan.map { textGetter(it.length) },
                    customMedications = payloadSendCarePlan.customMedications.map {
                        // Only the custom medication's name is replaced; its other fields are
                        // kept.
                        it.copy(
                            medication = textGetter(it.medication.length)
                        )
                    },
                ),
            )
        }
    }
}
