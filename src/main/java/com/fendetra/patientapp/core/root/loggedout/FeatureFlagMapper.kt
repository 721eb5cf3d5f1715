/*
 * Ignores its Boolean input and swaps in the enableBSWHOnboarding Single from featureFlyerService,
 * so upstream values only trigger the flag lookup.
 */
package com.fendetra.patientapp.core.root.loggedout

import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Maps to the expedited onboarding feature flag.
 */
class FeatureFlagMapper(private val interactor: LoggedOutInteractor) : Function<Boolean, Single<Boolean>> {
    override fun apply(t: Boolean): Single<Boolean> {
        return interactor.featureFlyerService.enableBSWHOnboarding
    }
}
