/*
 * On any emission, attaches the tab bar and then reattaches the tab saved in the instance state,
 * or home if none can be restored.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import com.google.common.base.Optional
import com.fendetra.patientapp.core.root.loggedin.homenavigator.hometabs.Tab
import com.uber.rib.core.Bundle
import io.reactivex.functions.Consumer

class AttachSelectedTabConsumer(
    private val interactor: HomeNavigatorInteractor,
    private val savedInstanceState: Bundle?
) : Consumer<Optional<*>> {

    override fun accept(unused: Optional<*>) {
        interactor.attachTabBar()

        val savedTabName = savedInstanceState?.getString("selectedTab")
        // The match ignores case, so a saved "care_plans" restores CARE_PLANS. A null bundle, a
        // missing key or an unknown name leaves savedTab null, and the call below then falls back
        // to HOME.
        val savedTab =
            Tab
                .values()
                .find { tab -> tab.name.equals(savedTabName, ignoreCase = true) }

        interactor.attachTab(savedTab ?: Tab.HOME)
    }
}
