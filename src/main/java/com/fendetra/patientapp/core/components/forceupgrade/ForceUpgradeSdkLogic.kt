/*
 * Decides whether an SDK-level force upgrade is required by comparing a fixed build number against
 * an integer feature flag, and lets the patient's encounter state suppress it. The same decision
 * is exposed in two forms: as an optional minimum-version string for ForceUpgradeDetector callers,
 * and as a blocking-modal state that shows an unbranded support screen. Each of the two entry
 * points calls forceUpgradeRequiredToVersion separately, so each subscription builds its own flag
 * and encounter stream.
 */
package com.fendetra.patientapp.core.components.forceupgrade

import com.google.common.base.Optional
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.components.supportscreen.unbranded.UnbrandedSupportScreenBuilder
import com.fendetra.patientapp.core.components.supportscreen.unbranded.UnbrandedSupportScreenInteractor
import com.fendetra.patientapp.core.components.supportscreen.unbranded.UnbrandedSupportScreenParams
import com.fendetra.patientapp.core.root.RootBlockingModalPriority
import com.fendetra.patientapp.core.root.RootBlockingModalProvider
import com.fendetra.patientapp.core.root.RootBlockingModalState
import com.fendetra.patientapp.core.sdk.ForceUpgradeDetector
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.CheckInService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.VisitSummaryService
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagInt
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.pairWithLatestFrom

import io.reactivex.Observable

class ForceUpgradeSdkLogic(
    private val featureFlagService: FeatureFlagService,
    private val authService: AuthService,
    private val checkInService: CheckInService,
    private val visitSummaryService: VisitSummaryService,
    internal val sdkBuildNumber: Int = 4152,
) : RootBlockingModalProvider, ForceUpgradeDetector {

    internal val builder = UnbrandedSupportScreenBuilder(Component())

    private fun forceUpgradeRequiredToVersion(): Observable<Optional<String>> {
        // distinctUntilChanged sits after the pairing, so a change in either the flag value or the
        // encounter state passes through, while repeats of the same pair are dropped.
        return featureFlagService.getIntFlagVariation(FeatureFlagInt.FORCE_UPGRADE_SDK)
            .pairWithLatestFrom(isPatientInEncounter(authService, checkInService, visitSummaryService))
            .distinctUntilChanged()
            .map { (minVersionSupported, isInEncounter) ->
                when {
                    // Never interrupt a patient who is in an encounter
                    isInEncounter -> Optional.absent()
                    // The comparison is strict: with build 4152, a flag of 4200 yields "4200",
                    // while 4152 or any lower value yields absent.
                    sdkBuildNumber < minVersionSupported -> minVersionSupported.toString().asOptional()
                    else -> Optional.absent()
                }
            }
    }

    override fun isForceUpgradeRequired(): Observable<Optional<String>> = forceUpgradeRequiredToVersion()

    override fun provideBlockingModal(): Observable<RootBlockingModalState> = forceUpgradeRequiredToVersion()
        .map { minimumVersion ->
            if (minimumVersion.isPresent) {
                // The screen is built lazily from the supplied view, using fixed title and body
                // string resources; the absent case maps to Hidden.
                RootBlockingModalState.Visible(
                    RootBlockingModalPriority.ForceUpgradePriority
                ) { view ->
                    builder.build(
                        view,
                        UnbrandedSupportScreenParams(
                            R.string._986c_force_upgrade_title_sdk,
                            R.string._986c_force_upgrade_body_sdk,
                        )
                    )
                }
            } else RootBlockingModalState.Hidden
        }

    class Listener : UnbrandedSupportScreenInteractor.Listener

    class Component : UnbrandedSupportScreenBuilder.ParentComponent {
        /**
         * Listener has an empty body and adds nothing beyond the interface.
         */
        override val unbrandedSupportScreenListener: UnbrandedSupportScreenInteractor.Listener = Listener()
    }
}
