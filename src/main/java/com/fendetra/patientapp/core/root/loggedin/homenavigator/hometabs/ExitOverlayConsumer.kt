package com.fendetra.patientapp.core.root.loggedin.homenavigator.hometabs

import io.reactivex.functions.Consumer

/**
 * Shows the exit overlay for HOME and hides it for every other tab.
 */
internal class ExitOverlayConsumer(private val interactor: HomeTabsInteractor) :
  Consumer<Tab> {
  override fun accept(tab: Tab) {
    // Visible only while the home tab is selected.
    interactor.exitOverlayListener.setVisibility(tab == Tab.HOME)
  }
}
