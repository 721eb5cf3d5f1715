package com.fendetra.enkounter

import com.fendetra.enkounter.shared.CustomMedication
import com.fendetra.enkounter.shared.Diagnosis
import com.fendetra.enkounter.shared.Lab
import com.fendetra.enkounter.shared.LetterAttachment
import com.fendetra.enkounter.shared.Location
import com.fendetra.enkounter.shared.MedicationData
import com.fendetra.enkounter.shared.ReferralV2
import com.soywiz.klock.DateTime

/**
 * A representation of a visit as needed by the code in this module.
 *
 * @param encounterId ID of this encounter.
 * @param startDate The date and time of the encounter.
 * @param owner A reference to the parent of the patient. Same as [patient] for adult visits.
 * @param patient A reference to the patient.
 * @param location An optional reference to the location of the visit (if provided)
 * @param chiefComplaint An optional [TranscriptItem.TextMessage] with the pre-entered chief complaint.
 * @param conversations The conversations that happened during the visit as a list of [Conversation] objects.
 * @param carePlan The contents of the care plan.
 */
data class Visit(
    val encounterId: String,
    val startDate: DateTime,
    val owner: ParticipantReference,
    val patient: ParticipantReference,
    val location: Location? = null,
    val chiefComplaint: TranscriptItem.TextMessage? = null,
    val conversations: List<Conversation> = emptyList(),
    val carePlan: CarePlan? = null
) {

    /**
     * Derived only from the two ids, with no age involved. An adult visit passes the same
     * reference as owner and patient, so the ids match and this is false. A patient with id "p2"
     * and owner "p1" gives true. Any other difference between the two references is ignored when
     * the ids match. The value is recomputed on each read and, being declared in the body, is not
     * part of equals, hashCode, copy or the destructuring functions, so it cannot drift from the
     * constructor fields.
     */
    val isPediatricVisit: Boolean
        get() = patient.id != owner.id

    /**
     * A representation of a conversation for this module.
     *
     * @param timestamp The time of the conversation.
     * @param participants The people in the conversation.
     * @param messages The messages in the conversation
     */
    data class Conversation(
        val timestamp: DateTime,
        val participants: List<ParticipantReference> = emptyList(),
        val messages: List<TranscriptItem> = emptyList(),
    )

    /**
     * A representation of the care plan for this module.
     *
     * @param provider The [ParticipantReference] for the provider who submitted the diagnosis, etc.
     * @param diagnosis Primary [Diagnosis] that the provider submitted with the care plan.
     * @param secondaryDiagnoses List of secondary [Diagnosis] entries in the care plan
     * @param medications List of [MedicationData] in the care plan
     * @param customMedication List of [CustomMedication] in the care plan
     * @param advisoryText Advice text
     * @param referrals List of [ReferralV2] in the care plan
     * @param labs List of [Lab] in the care plan
     * @param attachments List of [LetterAttachment] in the care plan
     */
    data class CarePlan(
        val timestamp: DateTime,
        val provider: ParticipantReference,
        val diagnosis: Diagnosis,
        val secondaryDiagnoses: List<Diagnosis>,
        val medications: List<MedicationData>,
        val customMedication: List<CustomMedication>,
        val advisoryText: String,
        val referrals: List<ReferralV2>,
        val labs: List<Lab>,
        val attachments: List<LetterAttachment>
    )
}
