/*
 * Once a LaunchDarkly client arrives, turns on flag metric collection and starts identifying
 * users. The install id is expanded into a stream of users, one per account id emitted. Each user
 * is then identified with this client on the I/O scheduler.
 */
package com.fendetra.patientapp.core.service.impl

import com.launchdarkly.android.LDClientInterface
import io.reactivex.functions.Consumer

class FeatureFlagServiceImplLdClientConsumer(private val impl: FeatureFlagServiceImpl) : Consumer<LDClientInterface?> {
    @Throws(java.lang.Exception::class)
    override fun accept(ldci: LDClientInterface?) {
        impl.flagMetricsCollector.enableMetricCollection(impl)

        impl.installId
                .flatMapObservable(FeatureFlagServiceImplAccountFunction(impl))
                .observeOn(impl.ioScheduler)
                .subscribe(FeatureFlagServiceImplIdentifyConsumer(impl, ldci))
    }
}
