/*
 * On each get call, creates a new VisitSummaryListener inner instance bound to whichever
 * interactor the provider returns.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory

import dagger.internal.Factory

import javax.inject.Provider

class VisitSummaryListenerFactory(
  val interactorProvider: Provider<VisitHistoryInteractor>
) : Factory<Any> {

  override fun get(): Any {
    val interactor = interactorProvider.get()
    return interactor.VisitSummaryListener()
  }
}
