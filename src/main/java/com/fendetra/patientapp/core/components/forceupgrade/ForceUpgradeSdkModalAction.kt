package com.fendetra.patientapp.core.components.forceupgrade

import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.components.supportscreen.unbranded.UnbrandedSupportScreenParams
import com.uber.rib.core.ViewRouter

/**
 * Builds the unbranded support screen with the SDK force upgrade texts into the given parent.
 */
class ForceUpgradeSdkModalAction(
    private val logic: ForceUpgradeSdkLogic
) : (ViewGroup) -> ViewRouter<*, *> {
    override fun invoke(parentViewGroup: ViewGroup): ViewRouter<*, *> =
        logic.builder.build(
            parentViewGroup,
            UnbrandedSupportScreenParams(
                R.string._986c_force_upgrade_title_sdk,
                R.string._986c_force_upgrade_body_sdk,
            )
        )
}
