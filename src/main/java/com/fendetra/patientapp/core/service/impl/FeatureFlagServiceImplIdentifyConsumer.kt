/*
 * Handles each new feature-flag user by first recording a user-changed metric, then asking the
 * LaunchDarkly client to identify that user. A null client throws only after the metric is
 * emitted.
 */
package com.fendetra.patientapp.core.service.impl

import com.launchdarkly.android.LDClientInterface
import com.launchdarkly.android.LDUser
import io.reactivex.functions.Consumer

class FeatureFlagServiceImplIdentifyConsumer(private val impl: FeatureFlagServiceImpl, private val ldci: LDClientInterface?) : Consumer<LDUser?> {
    @Throws(java.lang.Exception::class)
    override fun accept(user: LDUser?) {
        impl.flagMetricsCollector.emitLaunchDarklyUserChanged()
        ldci!!.identify(user)
    }
}
