/*
 * Builds the object graph for one card form from values set on its Builder. build() only stores
 * the Builder, and the view, interactor and parent are read from it later, when router() or
 * inject() runs. At that moment inject() also pulls the payment, analytics and environment
 * services from SDK98point6Internal. The card client is built from the app context and the
 * environment config.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.addcard

import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * Wires one card form: the view is the presenter, the listener comes from the parent, the Stripe
 * client is made from the app context and the environment's key.
 */
internal class DaggerAddCardBuilder_Component private constructor(
  private val builder: Builder,
) : AddCardBuilder.Component {

  /**
   * Memoized, so the router is built once, on the first router() call, and shared after that.
   */
  private val routerProvider: Provider<AddCardRouter> = DoubleCheck.provider(Provider {
    AddCardBuilder.Module.router(this, builder.view, builder.interactor)
  })

  override fun router(): AddCardRouter = routerProvider.get()

  override fun inject(interactor: AddCardInteractor) {
    Interactor_MembersInjector.injectPresenter(interactor, builder.view)
    val app = SDK98point6Internal.component
    interactor.presenter = builder.view
    interactor.listener = builder.parentComponent.addCardListener
    // A card client is asked for on every inject call; this component does not keep one.
    interactor.stripe = AddCardBuilder.Module.stripe(app.context(), app.environmentConfig())
    interactor.mainThreadScheduler = builder.schedulersModule.mainThreadScheduler()
    interactor.paymentService = app.paymentsService()
    interactor.addCardFormType = builder.addCardFormType
    interactor.analyticsService = app.analyticsService()
  }

  class Builder : AddCardBuilder.Component.Builder {
    var schedulersModule: SchedulersModule = SchedulersModule()
    /**
     * These lateinit fields must be set before the component is used. Reading an unset one in
     * router() or inject() throws UninitializedPropertyAccessException, and build() itself does
     * not check them.
     */
    lateinit var addCardFormType: AddCardFormType
    lateinit var interactor: AddCardInteractor
    lateinit var parentComponent: AddCardBuilder.ParentComponent
    lateinit var view: AddCardView

    override fun schedulersModule(schedulersModule: SchedulersModule) = apply { this.schedulersModule = schedulersModule }

    override fun addCardFormType(addCardFormType: AddCardFormType) = apply { this.addCardFormType = addCardFormType }

    override fun interactor(interactor: AddCardInteractor) = apply { this.interactor = interactor }

    override fun parentComponent(parentComponent: AddCardBuilder.ParentComponent) = apply { this.parentComponent = parentComponent }

    override fun view(view: AddCardView) = apply { this.view = view }

    override fun build(): AddCardBuilder.Component = DaggerAddCardBuilder_Component(this)
  }

  companion object {
    @JvmStatic
    fun builder(): AddCardBuilder.Component.Builder = Builder()
  }
}
