/*
 * Passes only lifecycle events equal to a newly created PAUSE event, using ActivityLifecycleEvent
 * equality, so a filter keeps only pauses.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

import com.uber.rib.core.lifecycle.ActivityLifecycleEvent
import io.reactivex.functions.Predicate

object PauseEventPredicate : Predicate<ActivityLifecycleEvent> {
    override fun test(event: ActivityLifecycleEvent): Boolean =
            event == ActivityLifecycleEvent.create(ActivityLifecycleEvent.Type.PAUSE)
}
