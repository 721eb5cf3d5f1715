/*
 * Highlights a newly chosen tab by clearing every tab, then marking the new one; since
 * setTabSelected follows its tab argument, the final call decides.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.hometabs

import io.reactivex.functions.Consumer

internal class TabSelectionConsumer(private val interactor: HomeTabsInteractor) : Consumer<Tab> {
  override fun accept(newTab: Tab) {
    Tab.values().forEach {
      interactor.presenter.setTabSelected(it, false)
    }
    interactor.presenter.setTabSelected(newTab, true)
  }
}
