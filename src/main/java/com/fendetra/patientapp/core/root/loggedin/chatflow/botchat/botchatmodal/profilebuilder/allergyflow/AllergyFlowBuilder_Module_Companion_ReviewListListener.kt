/*
 * Supplies AllergyFlowInteractor.ReviewListListener on demand. Each get() takes the interactor
 * from its provider and creates a new inner ReviewListListener bound to it, matching the module's
 * reviewListListener method.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow

import dagger.internal.Factory

import javax.inject.Provider

public class `AllergyFlowBuilder_Module_Companion_ReviewListListener$core_standardReleaseFactory` :
    Factory<AllergyFlowInteractor.ReviewListListener> {
  @JvmField
  public final val interactorProvider: Provider<AllergyFlowInteractor>

  public constructor(interactorProvider: Provider<AllergyFlowInteractor>) : super() {
    this.interactorProvider = interactorProvider
  }

  public override fun `get`(): AllergyFlowInteractor.ReviewListListener {
    val interactor = interactorProvider.get()
    return interactor.ReviewListListener()
  }
}
