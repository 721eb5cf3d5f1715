/*
 * Dagger Factory that builds an SdkCallbackLogicImpl from three injected providers. get() pulls a
 * feature flag service, a force-upgrade detector and a practice service. It wraps the practice
 * service in a PracticeServiceCloseDetector before passing all three to the constructor. The
 * static create method only forwards its arguments to the constructor.
 */
package com.fendetra.patientapp.core.sdk

import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.PracticeService

import dagger.internal.Factory

import javax.inject.Provider

import unnamed.PracticeServiceCloseDetector

class SdkCallbackLogicModule_SdkCallbackListenerFactory(
    private val module: SdkCallbackLogicModule,
    private val featureFlagServiceProvider: Provider<FeatureFlagService>,
    private val forceUpgradeDetectorProvider: Provider<out ForceUpgradeDetector>,
    private val practiceServiceProvider: Provider<PracticeService>
) : Factory<SdkCallbackLogic> {
    /**
     * Every call asks each provider again and constructs a new SdkCallbackLogicImpl, so any
     * sharing of instances comes from the providers rather than from this factory.
     */
    override fun get(): SdkCallbackLogic {
        val featureFlagService = featureFlagServiceProvider.get()
        val forceUpgradeDetector = forceUpgradeDetectorProvider.get()
        val practiceService = practiceServiceProvider.get()
        return SdkCallbackLogicImpl(
            featureFlagService,
            forceUpgradeDetector,
            PracticeServiceCloseDetector(practiceService)
        )
    }

    companion object {
        @JvmStatic
        fun create(
            module: SdkCallbackLogicModule,
            featureFlagServiceProvider: Provider<FeatureFlagService>,
            forceUpgradeDetectorProvider: Provider<out ForceUpgradeDetector>,
            practiceServiceProvider: Provider<PracticeService>
        ): SdkCallbackLogicModule_SdkCallbackListenerFactory = SdkCallbackLogicModule_SdkCallbackListenerFactory(module, featureFlagServiceProvider, forceUpgradeDetectorProvider, practiceServiceProvider)
    }
}
