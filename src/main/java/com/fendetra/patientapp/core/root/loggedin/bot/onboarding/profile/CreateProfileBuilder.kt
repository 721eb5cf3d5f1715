/*
 * Assembles the create-profile screen. build inflates the view, creates a new interactor and
 * passes both, together with the question index, the optional profile and terms data, the
 * name-error flag and the listener, into a new component, then returns that component's router.
 * The component binds these values so the module can make the router from the view, the interactor
 * and the component itself. The module also makes an onboarding profile service from check-in,
 * profile, terms and persistence services plus a scheduler.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.service.CheckInService
import com.fendetra.patientapp.core.service.OnboardingProfileService
import com.fendetra.patientapp.core.service.PersistenceService
import com.fendetra.patientapp.core.service.ProfileService
import com.fendetra.patientapp.core.service.RawOnboardingProfile
import com.fendetra.patientapp.core.service.TermsService
import com.fendetra.patientapp.core.service.impl.OnboardingProfileServiceImpl
import com.fendetra.patientapp.core.service.terms.TermsInfo
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.BindsInstance
import dagger.Provides
import io.reactivex.Scheduler

/**
 * The ParentComponent given here is kept by ViewBuilder as dependency and is handed to each
 * component that build creates.
 */
class CreateProfileBuilder(dependency: ParentComponent) : ViewBuilder<CreateProfileView, CreateProfileRouter, CreateProfileBuilder.ParentComponent>(dependency) {

  /**
   * Each call creates its own view, interactor and component, so two calls give two independent
   * screens. The arguments are bound once when the component is built.
   */
  fun build(
    parentViewGroup: ViewGroup,
    listener: CreateProfileInteractor.Listener,
    questionIndex: Int,
    rawOnboardingProfile: RawOnboardingProfile?,
    termsInfo: TermsInfo?,
    showNameError: Boolean
  ): CreateProfileRouter {
    // createView from ViewBuilder gets the view through inflateView below.
    val view = createView(parentViewGroup)
    val interactor = CreateProfileInteractor()
    // rawOnboardingProfile and termsInfo are nullable types, so a null may be passed and bound as
    // it is.
    val component = DaggerCreateProfileBuilder_Component.builder()
      .schedulersModule(SchedulersModule())
      .parentComponent(dependency)
      .interactor(interactor)
      .view(view)
      .questionIndex(questionIndex)
      .showNameError(showNameError)
      .listener(listener)
      .rawOnboardingProfile(rawOnboardingProfile)
      .termsInfo(termsInfo)
      .build()
    return component.router()
  }

  override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): CreateProfileView {
    // attachToRoot is false, so the view is returned without being attached to parentViewGroup. If
    // the layout root is not a CreateProfileView, the cast throws ClassCastException.
    return inflater.inflate(R.layout._986c_onboarding_create_profile, parentViewGroup, false) as CreateProfileView
  }

  @dagger.Module
  abstract class Module {

    @dagger.Module
    companion object {
      /**
       * The scope means one component returns the same router each time router is requested.
       */
      @CreateProfileScope
      @Provides
      internal fun router(component: Component, view: CreateProfileView, interactor: CreateProfileInteractor) = CreateProfileRouter(view, interactor, component)

      /**
       * This provider has no scope, so every injection of OnboardingProfileService gets a new
       * OnboardingProfileServiceImpl.
       */
      @Provides
      internal fun provideOnboardingService(
        checkInService: CheckInService,
        profileService: ProfileService,
        termsService: TermsService,
        persistenceService: PersistenceService,
        computationScheduler: Scheduler
      ): OnboardingProfileService =
        OnboardingProfileServiceImpl(checkInService, profileService, termsService, persistenceService, computationScheduler)
    }
  }

  /**
   * It declares no methods, so it adds no bindings of its own to the component.
   */
  interface ParentComponent

  @CreateProfileScope
  @dagger.Component(modules = [Module::class, SchedulersModule::class], dependencies = [ParentComponent::class])
  interface Component : InteractorBaseComponent<CreateProfileInteractor> {
    fun router(): CreateProfileRouter

    @dagger.Component.Builder
    interface Builder {
      @BindsInstance
      fun interactor(interactor: CreateProfileInteractor): Builder

      @BindsInstance
      fun view(view: CreateProfileView): Builder

      @BindsInstance
      fun questionIndex(questionIndex: Int): Builder

      @BindsInstance
      fun rawOnboardingProfile(rawOnboardingProfile: RawOnboardingProfile?): Builder

      @BindsInstance
      fun termsInfo(termsInfo: TermsInfo?): Builder

      @BindsInstance
      fun showNameError(showNameError: Boolean): Builder

      @BindsInstance
      fun listener(listener: CreateProfileInteractor.Listener): Builder

      fun schedulersModule(schedulersModule: SchedulersModule): Builder

      fun parentComponent(component: ParentComponent): Builder

      fun build(): Component
    }
  }
}
