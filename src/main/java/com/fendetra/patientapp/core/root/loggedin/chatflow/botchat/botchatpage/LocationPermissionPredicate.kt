/*
 * Lets an answer through only when it is a NoStateAnswer and location permission for the physician
 * request code is enabled.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage

import com.fendetra.patientapp.core.android.RequestCode
import com.fendetra.patientapp.core.service.NoStateAnswer
import com.fendetra.patientapp.core.service.PatientStateAnswer

import io.reactivex.functions.Predicate

class LocationPermissionPredicate constructor(
  private val interactor: BotChatPageInteractor
) : Predicate<PatientStateAnswer> {
  /**
   * Because && short-circuits, any other answer type yields false without querying the permissions
   * service.
   */
  override fun test(answer: PatientStateAnswer) =
    if (answer is NoStateAnswer
      && interactor.permissionsService.permissionsAreEnabled(RequestCode.LOCATION_PERM_PHYSICIAN)
    ) {
      true
    } else {
      false
    }
}
