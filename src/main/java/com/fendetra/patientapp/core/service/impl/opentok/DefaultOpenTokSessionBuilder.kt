/*
 * Builds an OpenTok SDK session using one of two API keys and wraps it. Connection events are
 * suppressed on every session it builds.
 */
package com.fendetra.patientapp.core.service.impl.opentok

import android.content.Context
import com.opentok.android.Session

class DefaultOpenTokSessionBuilder(
  private val tokBokApiKey: String,
  private val tokBoxApiKeyH264: String,
) : OpenTokSessionBuilder {

  override fun build(
    context: Context,
    sessionId: String,
    forceAllVideosToH264: Boolean
  ): OpenTokSession =
    OpenTokSessionImpl(
      Session.Builder(
        context,
        if (forceAllVideosToH264) tokBoxApiKeyH264 else tokBokApiKey,
        sessionId
      )
        .connectionEventsSuppressed(true)
        .build()
    )
}
