/*
 * Builds the profile form's dependencies from values collected on a mutable Builder. Callers set
 * fields through the Builder's chained setters and then call build(), which hands the Builder
 * itself to the component. The component keeps reading from the Builder afterwards instead of
 * copying its values. The router is created on first request and cached. inject() assembles the
 * profile service from five app-level sources and copies the Builder's values into the interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.profile

import com.fendetra.patientapp.core.AppModule_Companion_ComputationSchedulerFactory
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.service.RawOnboardingProfile
import com.fendetra.patientapp.core.service.terms.TermsInfo
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires one profile form: the view is the presenter; the header text, the profile to start from,
 * the terms seen and the fix-up switch are bound as given; the profile is saved through an
 * onboarding profile service built from the app's services.
 */
internal class DaggerCreateProfileBuilder_Component private constructor(
  private val builder: Builder,
) : CreateProfileBuilder.Component {

  /**
   * This initializer runs during build(), so builder.view and builder.interactor must already be
   * set; reading an unset lateinit here throws UninitializedPropertyAccessException.
   */
  private val routerProvider: Provider<CreateProfileRouter> = DoubleCheck.provider(
      `CreateProfileBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create(this), InstanceFactory.create(builder.view), InstanceFactory.create(builder.interactor)))

  override fun router(): CreateProfileRouter = routerProvider.get()

  override fun inject(interactor: CreateProfileInteractor) {
    Interactor_MembersInjector.injectPresenter(interactor, builder.view)
    val app = SDK98point6Internal.component
    // A new factory is made on every inject call and asked once, so this component keeps no
    // service between calls; each Provider reads from the app component only when the factory
    // calls it.
    interactor.onboardingProfileService = `CreateProfileBuilder_Module_Companion_ProvideOnboardingService$core_standardReleaseFactory`(
        Provider { app.checkInService() },
        Provider { app.profileService() },
        Provider { app.termsService() },
        Provider { app.persistenceService() },
        Provider { AppModule_Companion_ComputationSchedulerFactory.computationScheduler() }).get()
    interactor.featureFlagService = app.featureFlagService()
    interactor.presenter = builder.view
    interactor.listener = builder.listener
    interactor.mainThreadScheduler = builder.schedulersModule.mainThreadScheduler()
    // The interactor's headerRes receives the questionIndex value, which is 0 if the setter was
    // never called.
    interactor.headerRes = builder.questionIndex
    interactor.initialProfile = builder.rawOnboardingProfile
    interactor.termsSeen = builder.termsInfo
    interactor.isFixup = builder.showNameError
  }

  /**
   * The optional values have defaults: no starting profile, no terms seen, no name error and a new
   * SchedulersModule. view, interactor and listener have none, and listener is first read in
   * inject().
   */
  class Builder : CreateProfileBuilder.Component.Builder {
    lateinit var interactor: CreateProfileInteractor
    lateinit var view: CreateProfileView
    var questionIndex: Int = 0
    var rawOnboardingProfile: RawOnboardingProfile? = null
    var termsInfo: TermsInfo? = null
    var showNameError: Boolean = false
    lateinit var listener: CreateProfileInteractor.Listener
    var schedulersModule: SchedulersModule = SchedulersModule()
    lateinit var parentComponent: CreateProfileBuilder.ParentComponent

    override fun interactor(interactor: CreateProfileInteractor) = apply { this.interactor = interactor }

    override fun view(view: CreateProfileView) = apply { this.view = view }

    override fun questionIndex(questionIndex: Int) = apply { this.questionIndex = questionIndex }

    override fun rawOnboardingProfile(rawOnboardingProfile: RawOnboardingProfile?) = apply { this.rawOnboardingProfile = rawOnboardingProfile }

    override fun termsInfo(termsInfo: TermsInfo?) = apply { this.termsInfo = termsInfo }

    override fun showNameError(showNameError: Boolean) = apply { this.showNameError = showNameError }

    override fun listener(listener: CreateProfileInteractor.Listener) = apply { this.listener = listener }

    override fun schedulersModule(schedulersModule: SchedulersModule) = apply { this.schedulersModule = schedulersModule }

    override fun parentComponent(component: CreateProfileBuilder.ParentComponent) = apply { this.parentComponent = component }

    /**
     * The component holds this Builder, so setters called after build() still change what a later
     * inject() reads.
     */
    override fun build(): CreateProfileBuilder.Component = DaggerCreateProfileBuilder_Component(this)
  }

  companion object {
    @JvmStatic
    fun builder(): CreateProfileBuilder.Component.Builder = Builder()
  }
}
