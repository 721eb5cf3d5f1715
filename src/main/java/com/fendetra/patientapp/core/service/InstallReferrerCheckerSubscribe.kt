/*
 * Wraps the install-referrer lookup in an RxJava Single. On subscribe, it starts the checker's
 * referrer client with a listener that holds both the emitter and the client.
 */
package com.fendetra.patientapp.core.service

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class InstallReferrerCheckerSubscribe(private val checker: InstallReferrerChecker)
  : SingleOnSubscribe<InstallReferrerChecker.Result> {
  override fun subscribe(emitter: SingleEmitter<InstallReferrerChecker.Result>) {
    try {
      val client = checker.referrerClient
      client.startConnection(InstallReferrerChecker.InstallReferrerListener(emitter, client))
    } catch (e: IllegalArgumentException) {
      // If starting the client throws IllegalArgumentException, the Single succeeds with
      // NoPlayServices instead of failing.
      emitter.onSuccess(InstallReferrerChecker.Result.NoPlayServices)
    }
  }
}
