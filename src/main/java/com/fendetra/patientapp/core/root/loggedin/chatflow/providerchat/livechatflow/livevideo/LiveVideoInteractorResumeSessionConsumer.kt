/*
 * Calls onResume on the current session for any event it receives, so a resume filter belongs
 * upstream; with no session it does nothing.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo

import com.uber.rib.core.lifecycle.ActivityLifecycleEvent

import io.reactivex.functions.Consumer

class LiveVideoInteractorResumeSessionConsumer(private val interactor: LiveVideoInteractor) : Consumer<ActivityLifecycleEvent> {

  override fun accept(activityLifecycleEvent: ActivityLifecycleEvent) {
    interactor.session?.session?.onResume()
  }
}
