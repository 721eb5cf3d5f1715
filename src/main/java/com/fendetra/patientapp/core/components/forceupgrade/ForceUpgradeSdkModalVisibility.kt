/*
 * Maps an optional minimum SDK version to the root blocking modal state: a present value shows the
 * SDK force upgrade modal, and an absent one hides it.
 */
package com.fendetra.patientapp.core.components.forceupgrade

import com.google.common.base.Optional
import com.fendetra.patientapp.core.root.RootBlockingModalPriority
import com.fendetra.patientapp.core.root.RootBlockingModalState
import io.reactivex.functions.Function

// SDK Force Upgrade :)
class ForceUpgradeSdkModalVisibility(
    val logic: ForceUpgradeSdkLogic
): Function<Optional<String>, RootBlockingModalState> {
    override fun apply(t: Optional<String>): RootBlockingModalState =
        if (t.isPresent) {
            RootBlockingModalState.Visible(
                RootBlockingModalPriority.ForceUpgradePriority,
                ForceUpgradeSdkModalAction(logic)
            )
        } else {
            RootBlockingModalState.Hidden
        }
}
