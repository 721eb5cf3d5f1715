/*
 * Passes an optional profile name on, first accepting terms when terms info exists. An absent name
 * or null info gives an immediate Single, and otherwise the accept call's response is mapped back
 * to the name.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.profile

import com.google.common.base.Optional
import com.fendetra.patientapp.core.service.terms.TermsInfo

import io.reactivex.Single
import io.reactivex.functions.Function

internal class AcceptTermsOrKeepName(
        private val info: TermsInfo?,
        private val interactor: CreateProfileInteractor
) : Function<Any, Single<Optional<String>>> {

  override fun apply(nameAny: Any): Single<Optional<String>> {
    val nameOptional = nameAny as Optional<String>
    return if (!nameOptional.isPresent) {
      // no name, just forward on
      Single.just(Optional.absent<String>())
    } else if (info == null) {
      // no terms to accept, just forward on
      Single.just(nameOptional)
    } else {
      // Accepts the latest EULA, privacy policy and privacy practices versions in one call. A
      // failed accept turns the name absent, so it reads downstream like a missing name.
      interactor.onboardingProfileService
          .acceptTerms(info.androidEula.latest, info.privacyPolicy.latest, info.privacyPractices.latest)
          .map(AcceptTermsResultMapper(nameOptional))
    }
  }
}
