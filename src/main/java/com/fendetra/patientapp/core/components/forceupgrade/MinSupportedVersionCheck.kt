/*
 * Returns true when the app's semantic version is strictly lower than the given minimum version
 * string, for example app 2.1.0 against a minimum of 2.2.0.
 */
package com.fendetra.patientapp.core.components.forceupgrade

import com.fendetra.patientapp.core.service.impl.featureflag.SemanticVersion
import io.reactivex.functions.Function

internal class MinSupportedVersionCheck(
    val provider: ForceUpgradeAppModalProvider
): Function<String, Boolean> {
    override fun apply(t: String): Boolean =
        provider.appSemanticVersion < SemanticVersion.from(t)
}
