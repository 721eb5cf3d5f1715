/*
 * Models each kind of entry that can appear in a visit transcript as a closed set of data classes.
 * Every variant carries an author and a timestamp, which it passes up to the sealed base, plus its
 * own payload. Because the set is sealed, a when over TranscriptItem can be exhaustive.
 */
package com.fendetra.enkounter

import com.soywiz.klock.DateTime
import com.soywiz.klock.TimeSpan

/**
 * These properties are open so each data class can redeclare them as constructor fields, which
 * puts them into equals, hashCode and copy.
 */
sealed class TranscriptItem(
    open val author: ParticipantReference,
    open val timestamp: DateTime
) {
    data class TextMessage(
        override val author: ParticipantReference,
        override val timestamp: DateTime,
        val text: String
    ) : TranscriptItem(author, timestamp)

    data class ImageMessage(
        override val author: ParticipantReference,
        override val timestamp: DateTime,
        val image: AssetReference
    ) : TranscriptItem(author, timestamp)

    data class AudioCall(
        override val author: ParticipantReference,
        override val timestamp: DateTime,
        val duration: TimeSpan
    ) : TranscriptItem(author, timestamp)

    data class VideoCall(
        override val author: ParticipantReference,
        override val timestamp: DateTime,
        val duration: TimeSpan
    ) : TranscriptItem(author, timestamp)

    /**
     * Timestamp comes before author here, unlike most variants, so positional construction must
     * follow this order; the author type admits only a Clinician.
     */
    data class MissedVideoCall(
        override val timestamp: DateTime,
        override val author: ParticipantReference.Clinician,
        val reason: MissedCallReason
    ) : TranscriptItem(author, timestamp)

    data class MissedAudioCall(
        override val timestamp: DateTime,
        override val author: ParticipantReference.Clinician,
        val reason: MissedCallReason
    ) : TranscriptItem(author, timestamp)

    data class ParticipantChanged(
        override val author: ParticipantReference,
        override val timestamp: DateTime,
        val isParticipating: Boolean
    ) : TranscriptItem(author, timestamp)

    data class ObserverChanged(
        override val author: ParticipantReference,
        override val timestamp: DateTime,
        val isObserving: Boolean
    ) : TranscriptItem(author, timestamp)

    /**
     * Carries no payload, so two instances are equal exactly when author and timestamp match.
     */
    data class ProviderEndedVisit(
        override val author: ParticipantReference,
        override val timestamp: DateTime
    ) : TranscriptItem(author, timestamp)

    data class PatientCanceledVisit(
        override val author: ParticipantReference,
        override val timestamp: DateTime
    ) : TranscriptItem(author, timestamp)
}
