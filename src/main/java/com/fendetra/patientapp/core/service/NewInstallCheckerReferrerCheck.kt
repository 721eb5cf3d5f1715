/*
 * Ignores its input and returns a Single that runs the install-referrer lookup through
 * InstallReferrerCheckerSubscribe. It then maps the result to an Optional referrer string with
 * NewInstallCheckerReferrerMapper. onAssembly applies any registered RxJava assembly hooks.
 */
package com.fendetra.patientapp.core.service

import com.google.common.base.Optional
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.plugins.RxJavaPlugins

internal class NewInstallCheckerReferrerCheck(private val checker: NewInstallChecker)
  : Function<Optional<*>, Single<Optional<String>>> {
  override fun apply(t: Optional<*>): Single<Optional<String>> =
      RxJavaPlugins.onAssembly(SingleCreate(InstallReferrerCheckerSubscribe(checker.installReferrerChecker)))
          .map(NewInstallCheckerReferrerMapper)
}
