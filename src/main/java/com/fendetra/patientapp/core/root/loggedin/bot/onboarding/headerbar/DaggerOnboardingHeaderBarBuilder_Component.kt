/*
 * Builds the object graph for one header bar from values set on its Builder. Every Builder field
 * is lateinit with no default. build() only keeps the Builder, and the router lambda and inject()
 * read its fields when they run. inject() hands the interactor the view as presenter plus the
 * button style and listener.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.headerbar

import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * Wires one header bar: the view is the presenter, the button style and listener are bound as
 * given.
 */
internal class DaggerOnboardingHeaderBarBuilder_Component private constructor(
  private val builder: Builder,
) : OnboardingHeaderBarBuilder.Component {

  /**
   * Memoized by DoubleCheck: the first headerBarRouter() call builds the router from the Builder's
   * view and interactor, and later calls return that same router.
   */
  private val routerProvider: Provider<OnboardingHeaderBarRouter> = DoubleCheck.provider(Provider {
    OnboardingHeaderBarBuilder.Module.router(this, builder.view, builder.interactor)
  })

  override fun headerBarRouter(): OnboardingHeaderBarRouter = routerProvider.get()

  override fun inject(interactor: OnboardingHeaderBarInteractor) {
    Interactor_MembersInjector.injectPresenter(interactor, builder.view)
    interactor.presenter = builder.view
    interactor.buttonStyle = builder.buttonStyle
    interactor.listener = builder.listener
  }

  /**
   * Setters return the Builder itself, so calls chain. Reading a field whose setter was never
   * called throws UninitializedPropertyAccessException.
   */
  class Builder : OnboardingHeaderBarBuilder.Component.Builder {
    lateinit var buttonStyle: OnboardingHeaderBarBuilder.ButtonStyle
    lateinit var listener: OnboardingHeaderBarInteractor.Listener
    lateinit var view: OnboardingHeaderBarView
    lateinit var interactor: OnboardingHeaderBarInteractor
    lateinit var parentComponent: OnboardingHeaderBarBuilder.ParentComponent

    override fun buttonStyle(buttonStyle: OnboardingHeaderBarBuilder.ButtonStyle) = apply { this.buttonStyle = buttonStyle }

    override fun listener(listener: OnboardingHeaderBarInteractor.Listener) = apply { this.listener = listener }

    override fun view(view: OnboardingHeaderBarView) = apply { this.view = view }

    override fun interactor(interactor: OnboardingHeaderBarInteractor) = apply { this.interactor = interactor }

    override fun parentComponent(parentComponent: OnboardingHeaderBarBuilder.ParentComponent) = apply { this.parentComponent = parentComponent }

    override fun build(): OnboardingHeaderBarBuilder.Component = DaggerOnboardingHeaderBarBuilder_Component(this)
  }

  companion object {
    @JvmStatic
    fun builder(): OnboardingHeaderBarBuilder.Component.Builder = Builder()
  }
}
