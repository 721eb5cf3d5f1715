/*
 * Builds the dependency graph for one place form. The builder gathers the parent component, view,
 * interactor, an optional place and the place type, and build() checks the four required values
 * before creating the component. The constructor wraps the view, the interactor and the component
 * in providers, and prepares a cached router. inject() gives the interactor its presenter, the
 * parent's form listener, the starting place and the place type. No scheduler or service is
 * injected.
 */
package com.fendetra.patientapp.core.components.places.form

import com.fendetra.patientapp.core.components.places.Place
import com.fendetra.patientapp.core.components.places.PlaceType
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Wires one place form: the view is its presenter, the place and type are bound as given, the
 * listener comes from the parent.
 */
internal class DaggerPlaceSearchFormBuilder_Component private constructor(
  private val parentComponent: PlaceSearchFormBuilder.ParentComponent,
  viewArg: PlaceSearchFormView,
  interactorArg: PlaceSearchFormInteractor,
  private val place: Place?,
  private val placeType: PlaceType
) : PlaceSearchFormBuilder.Component {
  private lateinit var componentProvider: Provider<PlaceSearchFormBuilder.Component>

  private lateinit var viewProvider: Provider<PlaceSearchFormView>

  private lateinit var interactorProvider: Provider<PlaceSearchFormInteractor>

  private lateinit var routerProvider: Provider<PlaceSearchFormRouter>

  init {
    initialize(viewArg, interactorArg)
  }

  /**
   * The three instance providers are set before the router provider, which receives them and reads
   * them when the router is first requested.
   */
  private fun initialize(viewArg: PlaceSearchFormView, interactorArg: PlaceSearchFormInteractor) {
    this.componentProvider = InstanceFactory.create(this)
    this.viewProvider = InstanceFactory.create(viewArg)
    this.interactorProvider = InstanceFactory.create(interactorArg)
    // DoubleCheck creates the router on the first placeSearchFormRouter() call and returns that
    // same router afterwards.
    this.routerProvider = DoubleCheck.provider(
        `PlaceSearchFormBuilder_Module_Companion_Router$core_standardReleaseFactory`(
            componentProvider, viewProvider, interactorProvider))
  }

  override fun placeSearchFormRouter(): PlaceSearchFormRouter = routerProvider.get()

  override fun inject(interactor: PlaceSearchFormInteractor) {
    injectPlaceSearchFormInteractor(interactor)
  }

  /**
   * placeType must be set here, before the interactor becomes active, because didBecomeActive
   * reads the lateinit placeType. initialPlace may be null, in which case the form opens without
   * prefilled fields.
   */
  private fun injectPlaceSearchFormInteractor(instance: PlaceSearchFormInteractor): PlaceSearchFormInteractor {
    Interactor_MembersInjector.injectPresenter(instance, viewProvider.get())
    instance.presenter = viewProvider.get()
    // Throws NullPointerException with this message when the parent component's form listener is
    // null.
    instance.listener = Preconditions.checkNotNull(
        parentComponent.placeSearchFormListener, "Cannot return null from a non-@Nullable component method")
    instance.initialPlace = place
    instance.placeType = placeType
    return instance
  }

  private class Builder : PlaceSearchFormBuilder.Component.Builder {
    private var parentComponent: PlaceSearchFormBuilder.ParentComponent? = null

    private var view: PlaceSearchFormView? = null

    private var interactor: PlaceSearchFormInteractor? = null

    private var place: Place? = null

    private var placeType: PlaceType? = null

    override fun parentComponent(component: PlaceSearchFormBuilder.ParentComponent): Builder {
      this.parentComponent = Preconditions.checkNotNull(component)
      return this
    }

    override fun view(view: PlaceSearchFormView): Builder {
      this.view = Preconditions.checkNotNull(view)
      return this
    }

    override fun interactor(interactor: PlaceSearchFormInteractor): Builder {
      this.interactor = Preconditions.checkNotNull(interactor)
      return this
    }

    // Nullable: no place opens an empty form.
    override fun place(place: Place?): Builder {
      this.place = place
      return this
    }

    override fun placeType(placeType: PlaceType): Builder {
      this.placeType = Preconditions.checkNotNull(placeType)
      return this
    }

    /**
     * Each required value that was never set raises IllegalStateException naming its class. place
     * is not checked, so a form can be built without one.
     */
    override fun build(): PlaceSearchFormBuilder.Component {
      Preconditions.checkBuilderRequirement(parentComponent, PlaceSearchFormBuilder.ParentComponent::class.java)
      Preconditions.checkBuilderRequirement(view, PlaceSearchFormView::class.java)
      Preconditions.checkBuilderRequirement(interactor, PlaceSearchFormInteractor::class.java)
      Preconditions.checkBuilderRequirement(placeType, PlaceType::class.java)
      return DaggerPlaceSearchFormBuilder_Component(parentComponent!!, view!!, interactor!!, place, placeType!!)
    }
  }

  companion object {
    @JvmStatic
    fun builder(): PlaceSearchFormBuilder.Component.Builder = Builder()
  }
}
