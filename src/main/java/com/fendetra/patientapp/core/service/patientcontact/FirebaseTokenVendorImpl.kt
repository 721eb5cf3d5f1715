/*
 * Supplies the device's push token as an optional value. It asks Firebase messaging only when at
 * least one Firebase app is registered for the context; otherwise it logs a warning and emits an
 * absent value. Each of the three function parameters defaults to the real lookup or conversion,
 * and any of them can be replaced through the constructor.
 */
package com.fendetra.patientapp.core.service.patientcontact

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.common.base.Optional
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.asSingle
import io.reactivex.Single

internal class FirebaseTokenVendorImpl(
  private val context: Context,
  private val logger: Logger,
  private val getFirebaseApps: (Context) -> List<FirebaseApp> = { context -> FirebaseApp.getApps(context) },
  private val getFirebaseInstance: () -> FirebaseMessaging = { FirebaseMessaging.getInstance() },
  private val convertTaskToSingle: (Task<String>) -> Single<String> = Task<String>::asSingle
) : FirebaseTokenVendor {
  override fun get(): Single<Optional<String>> =
    if (getFirebaseApps(context).isNotEmpty()) {
      // The token task is converted to a Single and its string wrapped with asOptional, so callers
      // receive the same Optional type in both branches.
      convertTaskToSingle(getFirebaseInstance().token).map { it.asOptional() }
    } else {
      logger.warn("Unable to retrieve Firebase device token for push notifications: Firebase is not configured for this project")
      Single.just(Optional.absent())
    }
}
