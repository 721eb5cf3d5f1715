/*
 * A signalling-only session: connect with a token, send and receive typed signals, then
 * disconnect.
 */
package com.fendetra.patientapp.core.service.impl.opentok

interface OpenTokSession {

  val connection: OpenTokConnection

  fun connect(token: String)

  fun disconnect()

  fun sendSignal(type: String, jsonPayload: String)

  fun setSignalListener(listener: (OpenTokSession, type: String?, jsonPayload: String?, OpenTokConnection?) -> Unit)
}
