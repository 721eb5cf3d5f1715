/*
 * Switches to the care plans tab each time a Unit event arrives. It makes the same interactor call
 * as the Boolean variant.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import com.fendetra.patientapp.core.root.loggedin.homenavigator.hometabs.Tab
import io.reactivex.functions.Consumer

class AttachCarePlansOnUnitConsumer(private val interactor: HomeNavigatorInteractor) : Consumer<Unit> {

    override fun accept(unused: Unit) {
        interactor.attachTab(Tab.CARE_PLANS)
    }
}
