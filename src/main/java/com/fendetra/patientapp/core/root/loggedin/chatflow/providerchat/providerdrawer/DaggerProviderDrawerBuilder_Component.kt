/*
 * Builds the provider drawer screen's graph and can only be created through the nested Builder,
 * because the constructor is private. Builder collects the parent component, interactor, view and
 * provider profile in any order, and build then creates the component. The router is made on the
 * first read of the router property. inject gives the interactor the parent's listener, the view
 * as presenter and the profile.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerdrawer

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the ProviderDrawer screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerProviderDrawerBuilder_Component private constructor(
  private val parentComponent: ProviderDrawerBuilder.ParentComponent,
  interactorArg: ProviderDrawerInteractor,
  private val view: ProviderDrawerView,
  private val providerProfile: UIProviderProfile
) : ProviderDrawerBuilder.Component {
  private val activityModule = ActivityModule()

  private val interactorProvider: Provider<ProviderDrawerInteractor> = InstanceFactory.create(interactorArg)

  /**
   * Lazy and single: the first read of router builds it from this component, the view and the
   * interactor, and later reads return the same one.
   */
  private val routerProvider: Provider<ProviderDrawerRouter> = DoubleCheck.provider(
      `ProviderDrawerBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<ProviderDrawerBuilder.Component>(this), InstanceFactory.create(view), interactorProvider))

  override val router: ProviderDrawerRouter
    get() = routerProvider.get()

  override fun inject(interactor: ProviderDrawerInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.listener = parentComponent.providerDrawerListener
    interactor.presenter = view
    interactor.providerProfile = providerProfile
  }

  /**
   * Each setter stores its argument and returns the same Builder for chaining; calling a setter
   * twice keeps the last value.
   */
  class Builder {
    private var parentComponent: ProviderDrawerBuilder.ParentComponent? = null
    private var interactor: ProviderDrawerInteractor? = null
    private var view: ProviderDrawerView? = null
    private var providerProfile: UIProviderProfile? = null

    fun parentComponent(parentComponent: ProviderDrawerBuilder.ParentComponent): Builder = apply { this.parentComponent = parentComponent }

    fun interactor(interactor: ProviderDrawerInteractor): Builder = apply { this.interactor = interactor }

    fun view(view: ProviderDrawerView): Builder = apply { this.view = view }

    fun providerProfile(providerProfile: UIProviderProfile): Builder = apply { this.providerProfile = providerProfile }

    /**
     * Each !! throws a NullPointerException if its setter was never called. Arguments are checked
     * left to right, so builder().view(v).build() fails on the parent component first.
     */
    fun build(): ProviderDrawerBuilder.Component = DaggerProviderDrawerBuilder_Component(parentComponent!!, interactor!!, view!!, providerProfile!!)
  }

  companion object {
    @JvmStatic
    fun builder(): Builder = Builder()
  }
}
