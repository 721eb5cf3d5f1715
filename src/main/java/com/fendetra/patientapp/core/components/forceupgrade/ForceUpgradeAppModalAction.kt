package com.fendetra.patientapp.core.components.forceupgrade

import android.view.ViewGroup
import com.uber.rib.core.ViewRouter

/**
 * Builds the force upgrade screen into the given parent.
 */
class ForceUpgradeAppModalAction(
    private val builder: ForceUpgradeBuilder
) : (ViewGroup) -> ViewRouter<*, *> {
    override fun invoke(parentViewGroup: ViewGroup): ViewRouter<*, *> = builder.build(parentViewGroup)
}
