/*
 * Works out who took part in a visit from a list of synced events, and builds transcript
 * conversations from it. `patientId`, `clinicianIds` and `botId` are getters, so they are
 * recomputed from author ids on every access. `participantReference` uses them, through
 * `metadata.events`, to give an event's author a role. The other helpers cut event lists at an
 * event, pair up elements, and add transcript items to a conversation list, returning a new list
 * each time.
 */
package com.fendetra.enkounter.extensions

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.ParticipantReference
import com.fendetra.enkounter.ProcessingError
import com.fendetra.enkounter.TranscriptItem
import com.fendetra.enkounter.Visit.Conversation
import com.fendetra.enkounter.events.Answer
import com.fendetra.enkounter.events.ClientCapabilities
import com.fendetra.enkounter.events.InitiateHandoff
import com.fendetra.enkounter.events.ProviderClaims
import com.fendetra.enkounter.events.ProviderJoins
import com.fendetra.enkounter.events.SyncedEvent

/**
 * The author of the first Answer event, or failing that the author of the first ClientCapabilities
 * event; null if there is neither.
 */
internal val List<SyncedEvent>.patientId: String?
    get() = filterIsInstance<Answer.Synced>().map { it.authorId }.firstOrNull()
        ?: filterIsInstance<ClientCapabilities.Synced>().map { it.authorId }.firstOrNull()


internal val List<SyncedEvent>.clinicianIds: List<String>
    get() = filter {
        // The authors of join, claim and handoff events, with duplicates removed, in the order
        // they first appear.
        it is ProviderJoins.Synced || it is ProviderClaims.Synced || it is InitiateHandoff.Synced
    }.map { it.authorId }.distinct()

// The bot is taken to be the first author who is neither a clinician, the patient nor the system
internal val List<SyncedEvent>.botId: String?
    get() = this.firstOrNull { !(clinicianIds + listOf(patientId, ParticipantReference.System.id)).contains(it.authorId) }?.authorId

/**
 * The checks run in order, so an author found among the clinicians is always given the Clinician
 * role. Any author who matches no role throws a Warning rather than returning a value.
 */
fun SyncedEvent.participantReference(metadata: Metadata): ParticipantReference {
    return when {
        metadata.events.clinicianIds.contains(authorId) -> ParticipantReference.Clinician(authorId)
        authorId == metadata.events.botId -> ParticipantReference.Bot(authorId)
        authorId == metadata.events.patientId -> ParticipantReference.Patient(authorId)
        authorId == ParticipantReference.System.id -> ParticipantReference.System
        else -> throw ProcessingError.Warning(
            "Tried to process an Event with unexpected authorId '$authorId'",
            this.toString()
        )
    }
}

/**
 * Gives the first reference whose id matches, or null when there is none.
 */
fun <T : ParticipantReference> List<T>.forId(id: String): ParticipantReference? =
    this.firstOrNull { it.id == id }

// List<SyncedEvent> extensions

fun List<SyncedEvent>.after(event: SyncedEvent): List<SyncedEvent> =
    subList(indexOf(event) + 1, size)

/**
 * Both slices are views of this list. If the event is not in the list, `indexOf` returns -1, so
 * `after` returns the whole list and `before` throws IndexOutOfBoundsException.
 */
fun List<SyncedEvent>.before(event: SyncedEvent): List<SyncedEvent> =
    subList(0, indexOf(event))
// End List<SyncedEvent> extensions

fun <T1, T2> Iterable<T1>.product(
    t2: Iterable<T2>,
    predicate: (T1, T2) -> Boolean
): List<Pair<T1, T2>> {
    val result = mutableListOf<Pair<T1, T2>>()
    // Keeps each matching pair, with the outer element first. For example, [1,2] with [a,b] and a
    // predicate that is always true gives (1,a),(1,b),(2,a),(2,b).
    this.forEach { t1 -> t2.map { t1 to it }.filter { predicate(it.first, it.second) }.let(result::addAll) }
    return result
}

fun List<Conversation>.addTranscriptItems(
    vararg items: TranscriptItem,
    toNewConversation: Boolean = false
): List<Conversation> {
    val lastConversation = when {
        // Calling `items.first()` throws if no items are passed when a new conversation has to be
        // made.
        toNewConversation || this.isEmpty() -> Conversation(items.first().timestamp)
        else -> this.last()

    }

    val lastConversationParticipants = when {
        // A conversation with no participants takes the first author who is not the patient; if
        // every item is from the patient, the list stays empty.
        lastConversation.participants.isEmpty() -> listOfNotNull(items.firstOrNull { it.author !is ParticipantReference.Patient }?.author)
        else -> lastConversation.participants
    }

    val priorConversations = when {
        toNewConversation || this.isEmpty() -> this
        else -> this.subList(0, this.size - 1)
    }

    // The updated copy either replaces the last conversation or is added after the existing ones.
    return priorConversations + lastConversation.copy(
        participants = lastConversationParticipants,
        // Save all the messages to the Conversation
        messages = lastConversation.messages + items
    )
}
