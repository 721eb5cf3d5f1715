/*
 * Forwards connect, disconnect and signalling to a wrapped SDK Session. SDK objects are wrapped
 * again in the app's interfaces whenever they are handed out.
 */
package com.fendetra.patientapp.core.service.impl.opentok

import com.opentok.android.Session

class OpenTokSessionImpl(
  private val wrapped: Session
) : OpenTokSession {

  /**
   * Read from the session on each access: a session has no connection until it has connected.
   */
  override val connection: OpenTokConnection
    get() = OpenTokConnectionImpl(wrapped.connection)

  override fun connect(token: String) {
    wrapped.connect(token)
  }

  override fun disconnect() {
    wrapped.disconnect()
  }

  override fun sendSignal(
    type: String,
    data: String
  ) {
    wrapped.sendSignal(type, data)
  }

  /**
   * Each callback gets a new OpenTokSessionImpl rather than this instance, so identity checks
   * against it fail. A null sender connection stays null.
   */
  override fun setSignalListener(listener: (OpenTokSession, String?, String?, OpenTokConnection?) -> Unit) {
    wrapped.setSignalListener { session, type, data, connection ->
      listener(OpenTokSessionImpl(session), type, data, if (connection == null) null else OpenTokConnectionImpl(connection))
    }
  }
}
