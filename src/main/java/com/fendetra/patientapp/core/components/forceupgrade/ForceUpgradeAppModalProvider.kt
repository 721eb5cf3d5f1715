/*
 * Decides whether the blocking force-upgrade modal should show by comparing the app's own semantic
 * version with a minimum-version string from a feature flag, then suppressing the modal while the
 * patient is in an encounter. The resulting stream feeds the root's blocking-modal handling. A
 * Visible state carries a reference to the builder's build method, so the screen is only created
 * once a parent view is supplied.
 */
package com.fendetra.patientapp.core.components.forceupgrade

import com.fendetra.patientapp.core.root.RootBlockingModalPriority
import com.fendetra.patientapp.core.root.RootBlockingModalProvider
import com.fendetra.patientapp.core.root.RootBlockingModalState
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.CheckInService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.VisitSummaryService
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagString
import com.fendetra.patientapp.core.service.impl.featureflag.SemanticVersion
import com.fendetra.patientapp.core.util.observables.pairWithLatestFrom

import io.reactivex.Observable

class ForceUpgradeAppModalProvider(
    private val featureFlagService: FeatureFlagService,
    private val authService: AuthService,
    private val checkInService: CheckInService,
    private val visitSummaryService: VisitSummaryService,
    internal val appSemanticVersion: SemanticVersion = SemanticVersion.from("2.56.0"),
) : RootBlockingModalProvider {
    /**
     * Each provider has one builder, whose Component supplies a listener with no callbacks.
     */
    internal val forceUpgradeBuilder: ForceUpgradeBuilder = ForceUpgradeBuilder(Component())

    override fun provideBlockingModal(): Observable<RootBlockingModalState> {
        // Repeated identical flag strings are dropped before parsing. The comparison is strict, so
        // with ordinary semantic-version ordering an app at 2.56.0 counts as outdated for a flag
        // of 2.57.0 but not for 2.56.0.
        val isOutdatedVisibility = featureFlagService.getStringFlagVariation(FeatureFlagString.FORCE_UPGRADE)
            .distinctUntilChanged()
            .map { requiredMinimumAppVersion -> appSemanticVersion < SemanticVersion.from(requiredMinimumAppVersion) }

        return isOutdatedVisibility
            .pairWithLatestFrom(isPatientInEncounter(authService, checkInService, visitSummaryService))
            .map { (isOutdated, isInEncounter) ->
                when {
                    isOutdated && !isInEncounter -> RootBlockingModalState.Visible(
                        RootBlockingModalPriority.ForceUpgradePriority,
                        forceUpgradeBuilder::build,
                    )
                    else -> RootBlockingModalState.Hidden
                }
            }
    }

    class Listener : ForceUpgradeInteractor.Listener

    class Component : ForceUpgradeBuilder.ParentComponent {
        override val forceUpgradeListener: ForceUpgradeInteractor.Listener = Listener()
    }
}
