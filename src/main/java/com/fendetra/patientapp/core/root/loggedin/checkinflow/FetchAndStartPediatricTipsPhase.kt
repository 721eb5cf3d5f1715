/*
 * Sets the network status to false, then either attaches the pediatric tips page or goes straight
 * to the notification screen phase.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.R

internal suspend fun CheckInFlowInteractor.fetchAndStartPediatricTipsPhase(
    shouldSetExpectations: Boolean,
) {
  presenter.setNetworkStatus(false)

  if (shouldSetExpectations) {
    router.attachPediatricTipsPage(
        listOf(resources.getString(R.string._986c_checkin_bot_pediatric_tips)))
  } else {
    startNotificationScreenPhase()
  }
}
