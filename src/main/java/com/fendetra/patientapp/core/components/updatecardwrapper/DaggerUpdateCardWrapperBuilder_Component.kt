/*
 * Assembles the update-card wrapper's object graph and fills its interactor. build() requires the
 * interactor, view and parent component and passes them to the constructor, which wraps each one
 * in a provider. Two values are made once and then cached. The router comes from a factory class
 * built on those providers. The add-card listener is derived from the interactor by
 * UpdateCardWrapperBuilder.Module. inject() sets only the presenter and the parent's listener.
 */
package com.fendetra.patientapp.core.components.updatecardwrapper

import com.fendetra.patientapp.core.root.loggedin.bot.common.addcard.AddCardInteractor
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Wires one update-card wrapper. The component is also the add-card child's parent: the child's
 * listener is the wrapper interactor's AddCardListener.
 */
internal class DaggerUpdateCardWrapperBuilder_Component private constructor(
  private val parentComponent: UpdateCardWrapperBuilder.ParentComponent,
  interactorArg: UpdateCardWrapperInteractor,
  viewArg: UpdateCardWrapperView
) : UpdateCardWrapperBuilder.Component {
  private lateinit var componentProvider: Provider<UpdateCardWrapperBuilder.Component>

  private lateinit var viewProvider: Provider<UpdateCardWrapperView>

  private lateinit var interactorProvider: Provider<UpdateCardWrapperInteractor>

  private lateinit var routerProvider: Provider<UpdateCardWrapperRouter>

  /**
   * Declared as the interactor's AddCardListener but handed out as AddCardInteractor.Listener, so
   * that type must extend the add-card listener interface.
   */
  private lateinit var addCardListenerProvider: Provider<UpdateCardWrapperInteractor.AddCardListener>

  init {
    initialize(interactorArg, viewArg)
  }

  private fun initialize(interactorArg: UpdateCardWrapperInteractor, viewArg: UpdateCardWrapperView) {
    this.componentProvider = InstanceFactory.create(this)
    this.viewProvider = InstanceFactory.create(viewArg)
    this.interactorProvider = InstanceFactory.create(interactorArg)
    // The factory receives the providers rather than their values; DoubleCheck makes the router
    // once and reuses it.
    this.routerProvider = DoubleCheck.provider(
        UpdateCardWrapperBuilder_Module_Companion_Router(componentProvider, viewProvider, interactorProvider))
    // Made from the interactor the component was built with, so the add-card child reports to this
    // same interactor; repeated reads return the one cached listener.
    this.addCardListenerProvider = DoubleCheck.provider(Provider {
      UpdateCardWrapperBuilder.Module.addCardListener(interactorProvider.get())
    })
  }

  override fun router(): UpdateCardWrapperRouter = routerProvider.get()

  override val addCardListener: AddCardInteractor.Listener
    get() = addCardListenerProvider.get()

  override fun inject(interactor: UpdateCardWrapperInteractor) {
    injectUpdateCardWrapperInteractor(interactor)
  }

  /**
   * Sets only the presenter and the listener; the interactor gets no schedulers or services from
   * this component.
   */
  private fun injectUpdateCardWrapperInteractor(instance: UpdateCardWrapperInteractor): UpdateCardWrapperInteractor {
    Interactor_MembersInjector.injectPresenter(instance, viewProvider.get())
    instance.presenter = viewProvider.get()
    instance.listener = Preconditions.checkNotNull(
        parentComponent.getUpdateCardWrapperListener(), "Cannot return null from a non-@Nullable component method")
    return instance
  }

  private class Builder : UpdateCardWrapperBuilder.Component.Builder {
    private var interactor: UpdateCardWrapperInteractor? = null

    private var view: UpdateCardWrapperView? = null

    private var parentComponent: UpdateCardWrapperBuilder.ParentComponent? = null

    override fun interactor(interactor: UpdateCardWrapperInteractor): Builder {
      this.interactor = Preconditions.checkNotNull(interactor)
      return this
    }

    override fun view(view: UpdateCardWrapperView): Builder {
      this.view = Preconditions.checkNotNull(view)
      return this
    }

    override fun parentComponent(component: UpdateCardWrapperBuilder.ParentComponent): Builder {
      this.parentComponent = Preconditions.checkNotNull(component)
      return this
    }

    /**
     * Throws IllegalStateException at the first unset value among interactor, view and parent
     * component, checked in that order.
     */
    override fun build(): UpdateCardWrapperBuilder.Component {
      Preconditions.checkBuilderRequirement(interactor, UpdateCardWrapperInteractor::class.java)
      Preconditions.checkBuilderRequirement(view, UpdateCardWrapperView::class.java)
      Preconditions.checkBuilderRequirement(parentComponent, UpdateCardWrapperBuilder.ParentComponent::class.java)
      return DaggerUpdateCardWrapperBuilder_Component(parentComponent!!, interactor!!, view!!)
    }
  }

  companion object {
    /**
     * Returns a new Builder on each call.
     */
    @JvmStatic
    fun builder(): UpdateCardWrapperBuilder.Component.Builder = Builder()
  }
}
