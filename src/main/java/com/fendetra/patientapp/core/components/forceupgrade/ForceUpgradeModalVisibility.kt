/*
 * Turns a pair of flags into the root blocking modal state, showing the app force upgrade modal at
 * force upgrade priority only when the first flag is true and the second is false.
 */
package com.fendetra.patientapp.core.components.forceupgrade

import com.fendetra.patientapp.core.root.RootBlockingModalPriority
import com.fendetra.patientapp.core.root.RootBlockingModalState
import io.reactivex.functions.Function
import kotlin.Pair

class ForceUpgradeModalVisibility(
    private val provider: ForceUpgradeAppModalProvider
): Function<Pair<Boolean, Boolean>, RootBlockingModalState> {
    override fun apply(t: Pair<Boolean, Boolean>): RootBlockingModalState =
        if (t.first && !t.second) {
            RootBlockingModalState.Visible(
                RootBlockingModalPriority.ForceUpgradePriority,
                ForceUpgradeAppModalAction(provider.forceUpgradeBuilder)
            )
        } else {
            // Example: (true, true), (false, true) and (false, false) all end up here.
            RootBlockingModalState.Hidden
        }
}
