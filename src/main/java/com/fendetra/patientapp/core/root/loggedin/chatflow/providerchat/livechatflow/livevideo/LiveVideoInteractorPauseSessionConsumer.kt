/*
 * Calls onPause on the current session for any event it receives, so a pause filter belongs
 * upstream; with no session it does nothing.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo

import com.uber.rib.core.lifecycle.ActivityLifecycleEvent

import io.reactivex.functions.Consumer

class LiveVideoInteractorPauseSessionConsumer(private val interactor: LiveVideoInteractor) : Consumer<ActivityLifecycleEvent> {

  override fun accept(activityLifecycleEvent: ActivityLifecycleEvent) {
    interactor.session?.session?.onPause()
  }
}
