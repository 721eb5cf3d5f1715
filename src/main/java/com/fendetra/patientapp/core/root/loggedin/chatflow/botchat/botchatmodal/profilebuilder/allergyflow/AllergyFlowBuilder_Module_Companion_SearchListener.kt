/*
 * Supplies AllergyFlowInteractor.SearchListener on demand. Each get() takes the interactor from
 * its provider and creates a new inner SearchListener bound to it, matching the module's
 * searchListener method.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow

import dagger.internal.Factory

import javax.inject.Provider

public class `AllergyFlowBuilder_Module_Companion_SearchListener$core_standardReleaseFactory` :
    Factory<AllergyFlowInteractor.SearchListener> {
  @JvmField
  public final val interactorProvider: Provider<AllergyFlowInteractor>

  public constructor(interactorProvider: Provider<AllergyFlowInteractor>) : super() {
    this.interactorProvider = interactorProvider
  }

  public override fun `get`(): AllergyFlowInteractor.SearchListener {
    val interactor = interactorProvider.get()
    return interactor.SearchListener()
  }
}
