/*
 * Supplies AllergyFlowRouter instances by resolving the component, view and interactor from their
 * providers and repeating the module's router wiring. Each get() builds a new router with three
 * fresh child builders, all sharing one component as their parent dependency.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.allergysearchkeyboard.AllergySearchKeyboardBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.reactionkeyboard.ReactionKeyboardBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.ReviewListBuilder

import dagger.internal.Factory

import javax.inject.Provider

public class `AllergyFlowBuilder_Module_Companion_Router$core_standardReleaseFactory` : Factory<AllergyFlowRouter> {
  @JvmField
  public final val componentProvider: Provider<AllergyFlowBuilder.Component>

  @JvmField
  public final val viewProvider: Provider<AllergyFlowView>

  @JvmField
  public final val interactorProvider: Provider<AllergyFlowInteractor>

  /**
   * The constructor only stores the providers, and nothing is resolved until get() runs.
   */
  public constructor(
    componentProvider: Provider<AllergyFlowBuilder.Component>,
    viewProvider: Provider<AllergyFlowView>,
    interactorProvider: Provider<AllergyFlowInteractor>
  ) : super() {
    this.componentProvider = componentProvider
    this.viewProvider = viewProvider
    this.interactorProvider = interactorProvider
  }

  public override fun `get`(): AllergyFlowRouter {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    // The arguments go view, interactor, component, then the search, reaction and review-list
    // builders, the same order as the module's router method.
    return AllergyFlowRouter(view, interactor, component, AllergySearchKeyboardBuilder(component),
        ReactionKeyboardBuilder(component), ReviewListBuilder(component))
  }
}
