/*
 * Builds the dependency graph for one force upgrade screen. Setters collect the view, interactor
 * and parent component, and build() verifies each one before constructing the component with new
 * ActivityModule and SchedulersModule instances. The constructor turns the view, the interactor
 * and the component itself into providers. It also sets up a router that is created on first
 * request and then reused. inject() fills the interactor from the activity module, the view, the
 * parent component and the schedulers module.
 */
package com.fendetra.patientapp.core.components.forceupgrade

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.ActivityModule_IntentServiceFactory
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.`SchedulersModule_MainThreadScheduler$core_standardReleaseFactory`
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Wires one force upgrade screen: the view is its presenter, the listener comes from the parent,
 * the Play Store launcher from the activity.
 */
internal class DaggerForceUpgradeBuilder_Component private constructor(
  private val activityModule: ActivityModule,
  private val schedulersModule: SchedulersModule,
  private val parentComponent: ForceUpgradeBuilder.ParentComponent,
  viewArg: ForceUpgradeView,
  interactorArg: ForceUpgradeInteractor
) : ForceUpgradeBuilder.Component {
  private lateinit var viewProvider: Provider<ForceUpgradeView>

  private lateinit var componentProvider: Provider<ForceUpgradeBuilder.Component>

  private lateinit var interactorProvider: Provider<ForceUpgradeInteractor>

  private lateinit var routerProvider: Provider<ForceUpgradeRouter>

  init {
    initialize(viewArg, interactorArg)
  }

  /**
   * The three instance providers must exist before the router provider is built, because the
   * router factory receives them here and calls them later.
   */
  private fun initialize(viewArg: ForceUpgradeView, interactorArg: ForceUpgradeInteractor) {
    this.viewProvider = InstanceFactory.create(viewArg)
    this.componentProvider = InstanceFactory.create(this)
    this.interactorProvider = InstanceFactory.create(interactorArg)
    // The router is created the first time forceUpgradeRouter() is called. DoubleCheck keeps that
    // instance, so every later call returns the same router.
    this.routerProvider = DoubleCheck.provider(
        `ForceUpgradeBuilder_Module_Companion_Router$core_standardReleaseFactory`(
            componentProvider, viewProvider, interactorProvider))
  }

  override fun forceUpgradeRouter(): ForceUpgradeRouter = routerProvider.get()

  override fun inject(interactor: ForceUpgradeInteractor) {
    injectForceUpgradeInteractor(interactor)
  }

  /**
   * Fields are filled in this order, intent launcher first. If a later step throws, the earlier
   * fields are already set.
   */
  private fun injectForceUpgradeInteractor(instance: ForceUpgradeInteractor): ForceUpgradeInteractor {
    instance.intentLauncher = ActivityModule_IntentServiceFactory.intentService(activityModule)
    Interactor_MembersInjector.injectPresenter(instance, viewProvider.get())
    instance.presenter = viewProvider.get()
    // If the parent component returns null, checkNotNull throws NullPointerException with the
    // given message. The interactor is then left without a listener or a scheduler.
    instance.listener = Preconditions.checkNotNull(
        parentComponent.forceUpgradeListener, "Cannot return null from a non-@Nullable component method")
    instance.mainThreadScheduler =
        `SchedulersModule_MainThreadScheduler$core_standardReleaseFactory`.`mainThreadScheduler$core_standardRelease`(schedulersModule)
    return instance
  }

  private class Builder : ForceUpgradeBuilder.Component.Builder {
    private var parentComponent: ForceUpgradeBuilder.ParentComponent? = null

    private var view: ForceUpgradeView? = null

    private var interactor: ForceUpgradeInteractor? = null

    override fun view(view: ForceUpgradeView): Builder {
      this.view = Preconditions.checkNotNull(view)
      return this
    }

    override fun interactor(interactor: ForceUpgradeInteractor): Builder {
      this.interactor = Preconditions.checkNotNull(interactor)
      return this
    }

    override fun parentComponent(component: ForceUpgradeBuilder.ParentComponent): Builder {
      this.parentComponent = Preconditions.checkNotNull(component)
      return this
    }

    /**
     * Each missing value raises IllegalStateException naming its class. The checks run view,
     * interactor, then parent, so the first missing value in that order is the one reported.
     */
    override fun build(): ForceUpgradeBuilder.Component {
      Preconditions.checkBuilderRequirement(view, ForceUpgradeView::class.java)
      Preconditions.checkBuilderRequirement(interactor, ForceUpgradeInteractor::class.java)
      Preconditions.checkBuilderRequirement(parentComponent, ForceUpgradeBuilder.ParentComponent::class.java)
      return DaggerForceUpgradeBuilder_Component(ActivityModule(), SchedulersModule(), parentComponent!!, view!!, interactor!!)
    }
  }

  companion object {
    @JvmStatic
    fun builder(): ForceUpgradeBuilder.Component.Builder = Builder()
  }
}
