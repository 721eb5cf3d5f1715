/*
 * Builds the personal information screen's component: a memoized router, listeners for the bottom
 * sheet and edit details children, and an inject that fills the interactor. All three are built
 * over one interactor provider. Unlike the router, the two listener providers are not wrapped in
 * DoubleCheck, so each read of bottomModalListener or editDetailsListener calls its factory's get
 * again. inject takes resources and an intent launcher from the activity module, services from the
 * app component, and the listener from the parent.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo

import android.app.Activity
import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.ActivityModule_IntentServiceFactory
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalInteractor
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails.EditDetailsInteractor
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the personal information screen: the view is the presenter, the listener comes from the
 * parent, and the listeners of the bottom sheet and of edit details are bound to this interactor.
 */
internal class DaggerPersonalInformationBuilder_Component(
  private val parentComponent: PersonalInformationBuilder.ParentComponent,
  private val view: PersonalInformationView,
  interactorArg: PersonalInformationInteractor
) : PersonalInformationBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  private val interactorProvider: Provider<PersonalInformationInteractor> = InstanceFactory.create(interactorArg)

  /**
   * The activity reaches the router factory as a Provider and is read only when the factory asks;
   * the router itself is made once, on the first personalInformationRouter call.
   */
  private val routerProvider: Provider<PersonalInformationRouter> = DoubleCheck.provider(
      `PersonalInformationBuilder_Module_Router$core_standardReleaseFactory`(
          InstanceFactory.create<PersonalInformationBuilder.Component>(this), InstanceFactory.create(view), interactorProvider,
          Provider<Activity> { activityModule.activity }))

  /**
   * A plain factory; it is not memoized here.
   */
  private val bottomModalListenerProvider =
      `PersonalInformationBuilder_Module_Companion_BottomModalListener$core_standardReleaseFactory`(interactorProvider)

  private val editDetailsListenerProvider =
      `PersonalInformationBuilder_Module_Companion_EditDetailsListener$core_standardReleaseFactory`(interactorProvider)

  /**
   * Each read goes through the factory's get, so whether the children share one listener object
   * depends on that factory.
   */
  override val bottomModalListener: BottomModalInteractor.Listener
    get() = bottomModalListenerProvider.get()

  override val editDetailsListener: EditDetailsInteractor.Listener
    get() = editDetailsListenerProvider.get()

  override fun personalInformationRouter(): PersonalInformationRouter = routerProvider.get()

  override fun inject(interactor: PersonalInformationInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.identityService = app.identityService()
    interactor.profileService = app.profileService()
    // The resources come from the activity, not from the view.
    interactor.resources = activityModule.activity.resources
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    // Built from the same ActivityModule that supplies the resources.
    interactor.intentLauncher = ActivityModule_IntentServiceFactory.intentService(activityModule)
    interactor.listener = parentComponent.personalInformationListener
    interactor.featureFlagService = app.featureFlagService()
  }
}
