/*
 * Creates a session for an id, optionally forcing H264 video.
 */
package com.fendetra.patientapp.core.service.impl.opentok

import android.content.Context

interface OpenTokSessionBuilder {

  fun build(context: Context, sessionId: String, forceAllVideosToH264: Boolean): OpenTokSession
}
