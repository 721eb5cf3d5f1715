/*
 * Consumer that opens the Play Store through the interactor's intent launcher each time a Unit is
 * emitted.
 */
package com.fendetra.patientapp.core.components.forceupgrade

import io.reactivex.functions.Consumer
import kotlin.Unit

internal class ForceUpgradeStoreLauncher(
    private val interactor: ForceUpgradeInteractor
): Consumer<Unit> {
    override fun accept(t: Unit) {
        interactor.intentLauncher.startPlayStoreIntent()
    }
}
