/*
 * Wraps a listener as a no-argument Unit function, usable wherever a () -> Unit is expected.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder

import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.ChatViewHolderListener

/**
 * Bound function reference to [ChatViewHolderListener.leaveVisit].
 */
class ChatViewHolderVisitEndedOnAttached1(private val listener: ChatViewHolderListener) : Function0<Unit> {
  /**
   * Each call runs leaveVisit again, and nothing guards against repeated calls.
   */
  override fun invoke(): Unit = listener.leaveVisit()
}
