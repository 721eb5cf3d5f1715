/*
 * Builds the dependency graph for one exit overlay. The builder collects the parent component,
 * view and interactor, and build() checks all three before creating the component. The component's
 * init wraps them in providers and prepares a router that is created lazily and then cached.
 * inject() fills the interactor's fields from the view, the activity module and the schedulers
 * module. Every build creates a fresh ActivityModule and SchedulersModule, so two overlays never
 * share a module instance.
 */
package com.fendetra.patientapp.core.components.exit

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.`SchedulersModule_MainThreadScheduler$core_standardReleaseFactory`
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Wires the exit overlay node. The overlay service and the exit action are the activity's own
 * (App or SDK variant, set by its activity component).
 */
internal class DaggerExitOverlayBuilder_Component private constructor(
  private val activityModule: ActivityModule,
  private val schedulersModule: SchedulersModule,
  parentComponent: ExitOverlayBuilder.ParentComponent,
  viewArg: ExitOverlayView,
  interactorArg: ExitOverlayInteractor
) : ExitOverlayBuilder.Component {
  /**
   * Supplies this component itself to the router factory.
   */
  private lateinit var componentProvider: Provider<ExitOverlayBuilder.Component>

  private lateinit var viewProvider: Provider<ExitOverlayView>

  private lateinit var interactorProvider: Provider<ExitOverlayInteractor>

  private lateinit var routerProvider: Provider<ExitOverlayRouter>

  init {
    initialize(viewArg, interactorArg)
  }

  /**
   * Order matters here: the router provider is handed the three providers set above it, so they
   * must be assigned first. Reading any lateinit provider before this runs throws
   * UninitializedPropertyAccessException.
   */
  private fun initialize(viewArg: ExitOverlayView, interactorArg: ExitOverlayInteractor) {
    this.componentProvider = InstanceFactory.create(this)
    this.viewProvider = InstanceFactory.create(viewArg)
    this.interactorProvider = InstanceFactory.create(interactorArg)
    // DoubleCheck makes the router once, on the first get(), and returns that same instance on
    // every later exitOverlayRouter() call for this component.
    this.routerProvider = DoubleCheck.provider(
        `ExitOverlayBuilder_Module_Companion_Router$core_standardReleaseFactory`(
            componentProvider, viewProvider, interactorProvider))
  }

  override fun exitOverlayRouter(): ExitOverlayRouter = routerProvider.get()

  override fun inject(interactor: ExitOverlayInteractor) {
    injectExitOverlayInteractor(interactor)
  }

  /**
   * The presenter is written twice, once through the shared Interactor injector and once through
   * the property. Both writes use the same view instance held by its InstanceFactory.
   */
  private fun injectExitOverlayInteractor(instance: ExitOverlayInteractor): ExitOverlayInteractor {
    Interactor_MembersInjector.injectPresenter(instance, viewProvider.get())
    instance.presenter = viewProvider.get()
    instance.service = activityModule.activity.exitOverlayService
    instance.mainThreadScheduler =
        `SchedulersModule_MainThreadScheduler$core_standardReleaseFactory`.`mainThreadScheduler$core_standardRelease`(schedulersModule)
    instance.exitAction = activityModule.activity.exitAction
    return instance
  }

  private class Builder : ExitOverlayBuilder.Component.Builder {
    private var parentComponent: ExitOverlayBuilder.ParentComponent? = null

    private var view: ExitOverlayView? = null

    private var interactor: ExitOverlayInteractor? = null

    /**
     * checkNotNull throws NullPointerException on a null argument, so a null is rejected at the
     * setter rather than at build().
     */
    override fun parentComponent(component: ExitOverlayBuilder.ParentComponent): Builder {
      this.parentComponent = Preconditions.checkNotNull(component)
      return this
    }

    override fun view(view: ExitOverlayView): Builder {
      this.view = Preconditions.checkNotNull(view)
      return this
    }

    override fun interactor(interactor: ExitOverlayInteractor): Builder {
      this.interactor = Preconditions.checkNotNull(interactor)
      return this
    }

    /**
     * checkBuilderRequirement throws IllegalStateException, naming the class, for any of the three
     * values that was never set. That is why the !! operators below cannot fail.
     */
    override fun build(): ExitOverlayBuilder.Component {
      Preconditions.checkBuilderRequirement(parentComponent, ExitOverlayBuilder.ParentComponent::class.java)
      Preconditions.checkBuilderRequirement(view, ExitOverlayView::class.java)
      Preconditions.checkBuilderRequirement(interactor, ExitOverlayInteractor::class.java)
      return DaggerExitOverlayBuilder_Component(ActivityModule(), SchedulersModule(), parentComponent!!, view!!, interactor!!)
    }
  }

  companion object {
    @JvmStatic
    fun builder(): ExitOverlayBuilder.Component.Builder = Builder()
  }
}
