/*
 * Copies the SDK connection's id once, when this object is constructed.
 */
package com.fendetra.patientapp.core.service.impl.opentok

import com.opentok.android.Connection

class OpenTokConnectionImpl(
  wrapped: Connection
) : OpenTokConnection {

  override val connectionId: String = wrapped.connectionId
}
