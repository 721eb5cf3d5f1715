/*
 * Republishes each LaunchDarkly client it receives, null included, on the service's client subject
 * so that its subscribers receive it.
 */
package com.fendetra.patientapp.core.service.impl

import com.launchdarkly.android.LDClientInterface
import io.reactivex.functions.Consumer

class FeatureFlagServiceImplLdClientSubjectConsumer(private val impl: FeatureFlagServiceImpl) : Consumer<LDClientInterface?> {
    @Throws(java.lang.Exception::class)
    override fun accept(ldci: LDClientInterface?) {
        impl.ldClientSubject.onNext(ldci)
    }
}
