/*
 * Matches pause events by comparing each one with == against a newly created PAUSE event, so the
 * check depends on ActivityLifecycleEvent's equals.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo

import com.uber.rib.core.lifecycle.ActivityLifecycleEvent

import io.reactivex.functions.Predicate

object LiveVideoInteractorPausePredicate : Predicate<ActivityLifecycleEvent> {

  override fun test(activityLifecycleEvent: ActivityLifecycleEvent): Boolean {
    return activityLifecycleEvent == ActivityLifecycleEvent.create(ActivityLifecycleEvent.Type.PAUSE)
  }
}
