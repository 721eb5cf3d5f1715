/*
 * Declares the contract each encounter event follows: it names its encounter and payload version
 * and applies itself to a Visit, yielding a KResult.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult

typealias AuthorId = String
typealias ClientEventId = String
typealias EncounterId = String

interface Event {
    /**
     * Nullable, unlike encounterId, so an event may exist without a client-side id.
     */
    val clientEventId: String?

    val encounterId: String

    val payloadVersion: Int

    fun process(
        visit: Visit,
        metadata: Metadata,
    ): KResult<Visit>
}
