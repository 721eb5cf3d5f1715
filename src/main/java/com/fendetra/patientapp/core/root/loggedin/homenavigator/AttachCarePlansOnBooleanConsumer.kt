/*
 * Switches to the care plans tab whenever a Boolean arrives. The value is ignored, so true and
 * false act alike.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import com.fendetra.patientapp.core.root.loggedin.homenavigator.hometabs.Tab
import io.reactivex.functions.Consumer

class AttachCarePlansOnBooleanConsumer(private val interactor: HomeNavigatorInteractor) : Consumer<Boolean> {

    override fun accept(unused: Boolean) {
        interactor.attachTab(Tab.CARE_PLANS)
    }
}
