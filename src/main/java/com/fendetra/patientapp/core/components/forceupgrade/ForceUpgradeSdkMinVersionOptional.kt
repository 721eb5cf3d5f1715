package com.fendetra.patientapp.core.components.forceupgrade

import com.google.common.base.Optional
import com.fendetra.patientapp.core.util.observables.asOptional
import io.reactivex.functions.Function
import kotlin.Pair

class ForceUpgradeSdkMinVersionOptional(
    val logic: ForceUpgradeSdkLogic
): Function<Pair<Int, Boolean>, Optional<String>> {
    /**
     * first is the minimum SDK build and second whether an encounter is active. With build 40,
     * minimum 42 and no encounter the result is "42"; build 42 gives absent.
     */
    override fun apply(t: Pair<Int, Boolean>): Optional<String> =
        if (t.second) {
            // If they are in an encounter, we don't want to render an force upgrade dialog
            Optional.absent<String>()
        } else {
            if (logic.sdkBuildNumber < t.first) {
                // We alter this to an Optional response so we can comprehend if an update is
                // required or not based on the sdk version * min version supported.
                t.first.toString().asOptional()
            } else {
                Optional.absent<String>()
            }
        }
}
