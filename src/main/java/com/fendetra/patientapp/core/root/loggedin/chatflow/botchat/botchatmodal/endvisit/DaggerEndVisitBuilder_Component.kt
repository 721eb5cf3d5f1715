/*
 * Builds the dependency graph for the end-visit screen and fills in an EndVisitInteractor's
 * fields. The nested Builder collects the parent component, the interactor and the view, and
 * build() passes them to the private constructor. The constructor wraps the interactor in a
 * provider and sets up a lazy router provider. After that, endVisitRouter() hands out the single
 * router, and inject() gives the interactor its presenter (the view), the parent's listener, a
 * main-thread scheduler and services read from SDK98point6Internal.component.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.endvisit

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the EndVisit screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerEndVisitBuilder_Component private constructor(
  private val parentComponent: EndVisitBuilder.ParentComponent,
  interactorArg: EndVisitInteractor,
  private val view: EndVisitView
) : EndVisitBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  /**
   * InstanceFactory returns this same interactor on every get(), so the router built from this
   * provider works on the caller's instance.
   */
  private val interactorProvider: Provider<EndVisitInteractor> = InstanceFactory.create(interactorArg)

  /**
   * DoubleCheck memoizes the factory: the router is created on the first endVisitRouter() call,
   * and later calls return that object. Passing this from an initializer works because nothing is
   * built until that first call.
   */
  private val routerProvider: Provider<EndVisitRouter> = DoubleCheck.provider(
      EndVisitBuilder_Module_Companion_RouterFactory(
          InstanceFactory.create<EndVisitBuilder.Component>(this), InstanceFactory.create(view), interactorProvider))

  override fun endVisitRouter(): EndVisitRouter = routerProvider.get()

  override fun inject(interactor: EndVisitInteractor) {
    val app = SDK98point6Internal.component
    // The presenter is set through the RIB members injector and also directly on the next line.
    // Both use the same view.
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    // The listener is read from the parent component each time inject() runs.
    interactor.listener = parentComponent.endVisitListener
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    interactor.encounterService = app.encounterService()
    interactor.chatService = app.chatService()
    interactor.endVisitViewModelAdapter = `EndVisitBuilder_Module_Companion_ViewModelAdapter$core_standardReleaseFactory`.InstanceHolder.INSTANCE.get()
  }

  class Builder : EndVisitBuilder.Component.Builder {
    private var parentComponent: EndVisitBuilder.ParentComponent? = null
    private var interactor: EndVisitInteractor? = null
    private var view: EndVisitView? = null

    override fun parentComponent(parentComponent: EndVisitBuilder.ParentComponent): Builder = apply { this.parentComponent = parentComponent }

    override fun interactor(interactor: EndVisitInteractor): Builder = apply { this.interactor = interactor }

    override fun view(view: EndVisitView): Builder = apply { this.view = view }

    /**
     * Every setter must be called before build(). If one is missing, its !! throws
     * NullPointerException.
     */
    override fun build(): EndVisitBuilder.Component = DaggerEndVisitBuilder_Component(parentComponent!!, interactor!!, view!!)
  }

  companion object {
    /**
     * The only way to get a Builder, because the component's constructor is private.
     */
    @JvmStatic
    fun builder(): Builder = Builder()
  }
}
