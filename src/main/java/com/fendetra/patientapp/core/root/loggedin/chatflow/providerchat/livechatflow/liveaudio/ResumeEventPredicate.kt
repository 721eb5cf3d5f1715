/*
 * Passes only lifecycle events equal to a newly created RESUME event, using ActivityLifecycleEvent
 * equality, so a filter keeps only resumes.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

import com.uber.rib.core.lifecycle.ActivityLifecycleEvent
import io.reactivex.functions.Predicate

object ResumeEventPredicate : Predicate<ActivityLifecycleEvent> {
    override fun test(event: ActivityLifecycleEvent): Boolean =
            event == ActivityLifecycleEvent.create(ActivityLifecycleEvent.Type.RESUME)
}
