/*
 * Builds one bottom sheet's dependencies from a Builder. Unlike the other Builder-based components
 * here, the router provider is a lambda, so view and interactor are read from the Builder only
 * when router() is first called, not in build(). inject() takes its listener from the parent
 * component at that moment and the sheet's config from the Builder.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal

import com.fendetra.patientapp.core.SchedulersModule
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * Wires one bottom sheet: the view is the presenter, the listener comes from the parent, the
 * texts are bound as given.
 */
internal class DaggerBottomModalBuilder_Component private constructor(
  private val builder: Builder,
) : BottomModalBuilder.Component {

  /**
   * DoubleCheck caches the router, so later router() calls return the first router even if the
   * Builder's view or interactor has changed since.
   */
  private val routerProvider: Provider<BottomModalRouter> = DoubleCheck.provider(Provider {
    BottomModalBuilder.Module.router(this, builder.view, builder.interactor)
  })

  override fun router(): BottomModalRouter = routerProvider.get()

  override fun inject(interactor: BottomModalInteractor) {
    Interactor_MembersInjector.injectPresenter(interactor, builder.view)
    interactor.presenter = builder.view
    // This is read from the parent on each inject call; a parent whose bottomModalListener is not
    // cached can hand a different object to each sheet.
    interactor.listener = builder.parentComponent.bottomModalListener
    interactor.bottomModalConfig = builder.bottomModalConfig
  }

  class Builder : BottomModalBuilder.Component.Builder {
    lateinit var interactor: BottomModalInteractor
    lateinit var view: BottomModalView
    lateinit var bottomModalConfig: BottomModalInteractor.BottomModalConfig
    var schedulersModule: SchedulersModule = SchedulersModule()
    lateinit var parentComponent: BottomModalBuilder.ParentComponent

    override fun interactor(interactor: BottomModalInteractor) = apply { this.interactor = interactor }

    override fun view(view: BottomModalView) = apply { this.view = view }

    override fun bottomModalConfig(config: BottomModalInteractor.BottomModalConfig) = apply { this.bottomModalConfig = config }

    override fun schedulersModule(module: SchedulersModule) = apply { this.schedulersModule = module }

    override fun parentComponent(component: BottomModalBuilder.ParentComponent) = apply { this.parentComponent = component }

    override fun build(): BottomModalBuilder.Component = DaggerBottomModalBuilder_Component(this)
  }

  companion object {
    @JvmStatic
    fun builder(): BottomModalBuilder.Component.Builder = Builder()
  }
}
