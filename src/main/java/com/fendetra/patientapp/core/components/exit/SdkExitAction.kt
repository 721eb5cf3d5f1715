/*
 * Exits by finishing the activity it was given.
 */
package com.fendetra.patientapp.core.components.exit

import android.app.Activity

class SdkExitAction(
    private var activity: Activity
) : ExitAction {
    override fun exit() {
        activity.finish()
    }
}
