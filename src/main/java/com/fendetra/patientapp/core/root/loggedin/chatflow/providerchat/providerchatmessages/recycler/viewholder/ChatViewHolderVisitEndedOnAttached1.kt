package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder

import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.ChatViewHolderListener

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference to [ChatViewHolderListener.leaveVisit].
 */
class ChatViewHolderVisitEndedOnAttached1(listener: ChatViewHolderListener) :
  FunctionReferenceImpl(0, listener, ChatViewHolderListener::class.java, "leaveVisit", "leaveVisit()V", 0), Function0<Unit> {
  /**
   * Calls leaveVisit on the receiver captured at construction, so every invoke reaches that same
   * listener; arity 0 matches Function0.
   */
  override fun invoke(): Unit = (this.receiver as ChatViewHolderListener).leaveVisit()
}
