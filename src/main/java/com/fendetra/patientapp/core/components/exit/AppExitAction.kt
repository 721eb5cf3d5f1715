/*
 * Exits by sending the activity's whole task to the background instead of finishing it.
 */
package com.fendetra.patientapp.core.components.exit

import android.app.Activity

class AppExitAction
constructor(private var activity: Activity) : ExitAction {

  public override fun exit() {
    activity.moveTaskToBack(true)
  }
}
