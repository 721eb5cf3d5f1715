/*
 * Builds the object graph for one preferred-name input from values set on its Builder. The router
 * is exposed as a memoized provider rather than an accessor. inject() hands the interactor the
 * view as presenter, the listener and params from the Builder, the persistence service from
 * SDK98point6Internal and a main-thread scheduler. Builder fields are read lazily, so every one
 * that inject() or the router uses must be set first.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname

import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * Wires one preferred-name input: the view is the presenter, the listener and params are bound as
 * given; the name is stored through the app's persistence service.
 */
internal class DaggerPreferredNameBuilder_Component private constructor(
  private val builder: Builder,
) : PreferredNameBuilder.Component {
  private val schedulersModule = SchedulersModule()

  /**
   * DoubleCheck wraps the lambda, so the router is made once, on the first get(), and shared by
   * every later caller.
   */
  override val routerProvider: Provider<PreferredNameRouter> = DoubleCheck.provider(Provider {
    PreferredNameBuilder.Module.router(this, builder.view, builder.interactor)
  })

  override fun inject(interactor: PreferredNameInteractor) {
    Interactor_MembersInjector.injectPresenter(interactor, builder.view)
    interactor.persistenceService = SDK98point6Internal.component.persistenceService()
    interactor.presenter = builder.view
    interactor.listener = builder.listener
    interactor.preferredNameParams = builder.params
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
  }

  class Builder : PreferredNameBuilder.Component.Builder {
    /**
     * An unset lateinit field fails only when it is read, with
     * UninitializedPropertyAccessException, during inject() or the first router get.
     */
    lateinit var interactor: PreferredNameInteractor
    lateinit var view: PreferredNameView
    lateinit var listener: PreferredNameInteractor.Listener
    lateinit var params: PreferredNameBuilder.PreferredNameParams
    lateinit var parentComponent: PreferredNameBuilder.ParentComponent

    override fun interactor(interactor: PreferredNameInteractor) = apply { this.interactor = interactor }

    override fun view(view: PreferredNameView) = apply { this.view = view }

    override fun listener(listener: PreferredNameInteractor.Listener) = apply { this.listener = listener }

    override fun params(preferredNameParams: PreferredNameBuilder.PreferredNameParams) = apply { this.params = preferredNameParams }

    override fun parentComponent(component: PreferredNameBuilder.ParentComponent) = apply { this.parentComponent = component }

    override fun build(): PreferredNameBuilder.Component = DaggerPreferredNameBuilder_Component(this)
  }

  companion object {
    @JvmStatic
    fun builder(): PreferredNameBuilder.Component.Builder = Builder()
  }
}
