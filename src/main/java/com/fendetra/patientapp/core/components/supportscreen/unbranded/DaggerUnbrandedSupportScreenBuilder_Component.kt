/*
 * Assembles the unbranded support screen's object graph and fills its interactor. The Builder
 * requires the interactor, params, view and parent component, and takes an ActivityModule as an
 * optional value. build() falls back to a new ActivityModule when none was given. The router is
 * made by UnbrandedSupportScreenBuilder.Module.router from the component, view and interactor on
 * first use, then cached. inject() sets the parent's listener, a presenter made from the view, the
 * params, and two services supplied by the activity.
 */
package com.fendetra.patientapp.core.components.supportscreen.unbranded

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.ActivityModule_IntentServiceFactory
import com.fendetra.patientapp.core.SchedulersModule
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Wires one support screen: the view is its presenter, the params are bound as given, the exit
 * action and the support link launcher are the activity's.
 */
internal class DaggerUnbrandedSupportScreenBuilder_Component private constructor(
  private val activityModule: ActivityModule,
  private val parentComponent: UnbrandedSupportScreenBuilder.ParentComponent,
  interactorArg: UnbrandedSupportScreenInteractor,
  private val params: UnbrandedSupportScreenParams,
  viewArg: UnbrandedSupportScreenView
) : UnbrandedSupportScreenBuilder.Component {
  private lateinit var componentProvider: Provider<UnbrandedSupportScreenBuilder.Component>

  private lateinit var viewProvider: Provider<UnbrandedSupportScreenView>

  private lateinit var interactorProvider: Provider<UnbrandedSupportScreenInteractor>

  private lateinit var routerProvider: Provider<UnbrandedSupportScreenRouter>

  init {
    initialize(interactorArg, viewArg)
  }

  /**
   * Runs from init, so the providers exist before router() or inject() can be called.
   */
  private fun initialize(interactorArg: UnbrandedSupportScreenInteractor, viewArg: UnbrandedSupportScreenView) {
    this.componentProvider = InstanceFactory.create(this)
    this.viewProvider = InstanceFactory.create(viewArg)
    this.interactorProvider = InstanceFactory.create(interactorArg)
    this.routerProvider = DoubleCheck.provider(Provider {
      // Every later router() call returns this same router object.
      UnbrandedSupportScreenBuilder.Module.router(componentProvider.get(), viewProvider.get(), interactorProvider.get())
    })
  }

  override fun router(): UnbrandedSupportScreenRouter = routerProvider.get()

  override fun inject(interactor: UnbrandedSupportScreenInteractor) {
    injectUnbrandedSupportScreenInteractor(interactor)
  }

  private fun injectUnbrandedSupportScreenInteractor(
      instance: UnbrandedSupportScreenInteractor): UnbrandedSupportScreenInteractor {
    // Here the listener is set before the presenter, unlike the other screens above. It throws
    // NullPointerException with this message if the parent returns null.
    instance.listener = Preconditions.checkNotNull(
        parentComponent.unbrandedSupportScreenListener, "Cannot return null from a non-@Nullable component method")
    // Both presenter lines pass Presenter.presenter the view that the component was built with.
    Interactor_MembersInjector.injectPresenter(instance, UnbrandedSupportScreenBuilder.Presenter.presenter(viewProvider.get()))
    instance.presenter = UnbrandedSupportScreenBuilder.Presenter.presenter(viewProvider.get())
    instance.params = params
    // Read from the module's activity when inject runs, not at build time.
    instance.exitAction = activityModule.activity.exitAction
    // The intent launcher comes through the module's intent-service factory method.
    instance.intentLauncher = ActivityModule_IntentServiceFactory.intentService(activityModule)
    return instance
  }

  private class Builder : UnbrandedSupportScreenBuilder.Component.Builder {
    private var interactor: UnbrandedSupportScreenInteractor? = null

    private var params: UnbrandedSupportScreenParams? = null

    private var view: UnbrandedSupportScreenView? = null

    private var parentComponent: UnbrandedSupportScreenBuilder.ParentComponent? = null

    private var activityModule: ActivityModule? = null

    override fun interactor(interactor: UnbrandedSupportScreenInteractor): Builder {
      this.interactor = Preconditions.checkNotNull(interactor)
      return this
    }

    override fun params(params: UnbrandedSupportScreenParams): Builder {
      this.params = Preconditions.checkNotNull(params)
      return this
    }

    override fun view(view: UnbrandedSupportScreenView): Builder {
      this.view = Preconditions.checkNotNull(view)
      return this
    }

    override fun parentComponent(component: UnbrandedSupportScreenBuilder.ParentComponent): Builder {
      this.parentComponent = Preconditions.checkNotNull(component)
      return this
    }

    // Nothing this component binds comes from the schedulers module.
    override fun schedulersModule(module: SchedulersModule): Builder {
      Preconditions.checkNotNull(module)
      return this
    }

    /**
     * Optional: build() substitutes a new ActivityModule when this setter is never called.
     */
    override fun activityModule(module: ActivityModule): Builder {
      this.activityModule = Preconditions.checkNotNull(module)
      return this
    }

    /**
     * Checks interactor, params, view and parent component in that order and throws
     * IllegalStateException at the first unset one; the activity module is not checked. Example: a
     * builder given everything except params fails at the second check.
     */
    override fun build(): UnbrandedSupportScreenBuilder.Component {
      Preconditions.checkBuilderRequirement(interactor, UnbrandedSupportScreenInteractor::class.java)
      Preconditions.checkBuilderRequirement(params, UnbrandedSupportScreenParams::class.java)
      Preconditions.checkBuilderRequirement(view, UnbrandedSupportScreenView::class.java)
      Preconditions.checkBuilderRequirement(parentComponent, UnbrandedSupportScreenBuilder.ParentComponent::class.java)
      return DaggerUnbrandedSupportScreenBuilder_Component(
          activityModule ?: ActivityModule(), parentComponent!!, interactor!!, params!!, view!!)
    }
  }

  companion object {
    /**
     * Each call yields a separate Builder.
     */
    @JvmStatic
    fun builder(): UnbrandedSupportScreenBuilder.Component.Builder = Builder()
  }
}
