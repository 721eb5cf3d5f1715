/*
 * Stateless consumer that disconnects each session it receives; one shared instance.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

import com.fendetra.patientapp.core.service.impl.opentok.OpenTokSession

import io.reactivex.functions.Consumer

internal object SessionDisconnector : Consumer<OpenTokSession> {
  override fun accept(session: OpenTokSession) = session.disconnect()
}
