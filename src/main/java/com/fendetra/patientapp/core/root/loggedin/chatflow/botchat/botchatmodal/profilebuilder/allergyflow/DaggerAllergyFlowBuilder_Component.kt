/*
 * Assembles the allergy-flow screen and acts as the parent from which its child keyboards and
 * review list take their listeners. A caller constructs it directly with the parent component, the
 * view used as presenter, and the interactor. Each of the three listener members passes that same
 * interactor into an AllergyFlowBuilder.Module function, so events from the search keyboard, the
 * reaction keyboard and the review list all reach one interactor. allergyFlowRouter() returns one
 * memoized router. inject() gives the interactor its presenter, the parent's listener, a
 * scheduler, a keyboard service, a profile-builder service and resources.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.ReviewListInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.reactionkeyboard.ReactionKeyboardInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.allergysearchkeyboard.AllergySearchKeyboardInteractor
import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.service.KeyboardService
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the AllergyFlow screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerAllergyFlowBuilder_Component(
  private val parentComponent: AllergyFlowBuilder.ParentComponent,
  private val view: AllergyFlowView,
  interactorArg: AllergyFlowInteractor
) : AllergyFlowBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  /**
   * Every get() returns the constructor's interactor, so the router and all three listeners share
   * the one instance.
   */
  private val interactorProvider: Provider<AllergyFlowInteractor> = InstanceFactory.create(interactorArg)

  /**
   * The router is created on the first allergyFlowRouter() call and reused after that. Passing
   * this is possible because the factory only stores providers until then.
   */
  private val routerProvider: Provider<AllergyFlowRouter> = DoubleCheck.provider(
      `AllergyFlowBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<AllergyFlowBuilder.Component>(this), InstanceFactory.create(view), interactorProvider))


  /**
   * This is a getter, not a stored value: each read calls Module.searchListener again, and this
   * component keeps no copy of the result.
   */
  override val allergySearchKeyboardListener: AllergySearchKeyboardInteractor.Listener
    get() = AllergyFlowBuilder.Module.searchListener(interactorProvider.get())

  override val reactionKeyboardListener: ReactionKeyboardInteractor.Listener
    get() = AllergyFlowBuilder.Module.reactionListener(interactorProvider.get())

  /**
   * The review list's listener is built the same way, from the allergy-flow interactor, on every
   * call.
   */
  override fun getReviewListListener(): ReviewListInteractor.Listener = AllergyFlowBuilder.Module.reviewListListener(interactorProvider.get())

  override fun allergyFlowRouter(): AllergyFlowRouter = routerProvider.get()

  override fun inject(interactor: AllergyFlowInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    // The listener comes from the parent's getAllergyFlowListener() at inject time.
    interactor.listener = parentComponent.getAllergyFlowListener()
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    // A new KeyboardService is made on each inject() call from the activity in this component's
    // own ActivityModule.
    interactor.keyboardService = KeyboardService(activityModule.activity)
    interactor.profileBuilderService = app.profileBuilderService()
    interactor.resources = view.resources
  }
}
