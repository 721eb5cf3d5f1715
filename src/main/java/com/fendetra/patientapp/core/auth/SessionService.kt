package com.fendetra.patientapp.core.auth

import com.fendetra.patientapp.core.sdk.patientidentifier.PatientIdentifierInternal
import io.reactivex.Single

/**
 * A session that cannot be restored is reported as false rather than as an error.
 */
interface SessionService {
  /**
   * @return a Single that will either emit true, if the session was restored,
   * or false if the session could not be restored.
   */
  fun attemptSessionRestore(patientIdentifier: PatientIdentifierInternal): Single<Boolean>
}
