/*
 * Produces one inactive-device screen from a Builder holding the parent component, view and
 * interactor. The router is made on first request and reused. inject gives the interactor a tagged
 * logger and a main-thread scheduler from a SchedulersModule made here. It also supplies the
 * active device service from the shared app component. Build with all three values set, then
 * inject.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.inactivedevice

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.AppModule_Companion_LoggerFactory
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the InactiveDevice screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerInactiveDeviceBuilder_Component private constructor(
  private val parentComponent: InactiveDeviceBuilder.ParentComponent,
  private val view: InactiveDeviceView,
  interactorArg: InactiveDeviceInteractor
) : InactiveDeviceBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  private val interactorProvider: Provider<InactiveDeviceInteractor> = InstanceFactory.create(interactorArg)

  /**
   * DoubleCheck runs the router factory once, on the first router() call.
   */
  private val routerProvider: Provider<InactiveDeviceRouter> = DoubleCheck.provider(
      `InactiveDeviceBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<InactiveDeviceBuilder.Component>(this), InstanceFactory.create(view), interactorProvider))

  override fun router(): InactiveDeviceRouter = routerProvider.get()

  override fun inject(interactor: InactiveDeviceInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    // A logger is created on each inject, labelled with the tag supplied by the module's LoggerTag
    // factory.
    interactor.logger = AppModule_Companion_LoggerFactory.logger(`InactiveDeviceBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`.InstanceHolder.INSTANCE.get())
    interactor.presenter = view
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    interactor.activeDeviceService = app.activeDeviceService()
  }

  class Builder : InactiveDeviceBuilder.Component.Builder {
    private var parentComponent: InactiveDeviceBuilder.ParentComponent? = null
    private var view: InactiveDeviceView? = null
    private var interactor: InactiveDeviceInteractor? = null

    override fun parentComponent(parentComponent: InactiveDeviceBuilder.ParentComponent): Builder = apply { this.parentComponent = parentComponent }

    override fun view(view: InactiveDeviceView): Builder = apply { this.view = view }

    override fun interactor(interactor: InactiveDeviceInteractor): Builder = apply { this.interactor = interactor }

    /**
     * Each !! throws NullPointerException when its setter was not called. The constructor is
     * private, so this is the only way to obtain the component.
     */
    override fun build(): InactiveDeviceBuilder.Component = DaggerInactiveDeviceBuilder_Component(parentComponent!!, view!!, interactor!!)
  }

  companion object {
    @JvmStatic
    fun builder(): Builder = Builder()
  }
}
