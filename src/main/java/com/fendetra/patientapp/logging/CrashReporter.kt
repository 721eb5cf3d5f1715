/*
 * Holds process-wide crash context: a lifecycle callback that tracks activities from creation to
 * destruction, and an account id that the uncaught exception handler reads.
 */
package com.fendetra.patientapp.logging

import android.app.Activity
import android.os.Bundle
import com.fendetra.patientapp.core.EmptyActivityLifecycleCallbacks

object CrashReporter {

    val activeActivities = ActiveActivities()
    /**
     * Stays "No ID" until an account id consumer sets it.
     */
    var accountId: String = "No ID"

    class ActiveActivities : EmptyActivityLifecycleCallbacks() {
        val activities = mutableSetOf<Activity>()

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities.add(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity)
        }
    }
}
