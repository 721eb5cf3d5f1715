/*
 * Defines serializable encounter events that carry a map of provider feature flags, in synced and
 * unsynced forms. Applying a synced event leaves the visit as it was, and sanitizing it only
 * rebases its timestamp.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import kotlinx.serialization.Serializable

object ProviderFeatureFlags {

  internal const val path = "providerFeatureFlags"

  @Serializable
  data class Payload(
    val featureFlagsMap: Map<String, String>
  )

  @Serializable
  data class Synced(
    override val encounterId: String,
    override val authorId: String,
    override val eventSequence: Int,
    override val eventTime: Long,
    override val payloadVersion: Int,
    override val clientEventId: String? = null,

    val providerFeatureFlags: Payload
  ): SyncedEvent() {
    /**
     * Wraps the given visit unchanged, so these flags never alter visit state.
     */
    override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
      return KResult.of(visit)
    }

    override fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent {
      // Makes eventTime relative to baseTime, so 1500 with a base of 1000 becomes 500; textGetter
      // is not used here.
      return this.copy(eventTime = this.eventTime - baseTime)
    }
  }

  @Serializable
  data class Unsynced(
    override val encounterId: String,
    override val payloadVersion: Int,
    override val clientEventId: String? = null,
    val providerFeatureFlags: Payload
  ) : UnsyncedEvent {
    override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
      TODO("not implemented")
    }
  }
}
