/*
 * Assembles the place search home screen's object graph and fills its interactor. A caller gets a
 * Builder from builder(), sets the parent component, view, interactor, continue-click stream and
 * place type, and optionally sets a place. build() rejects any missing required value before it
 * constructs the component. The constructor wraps the view, the interactor and the component
 * itself in providers, and the router is made from those the first time it is asked for. inject()
 * copies the bound values, the parent's listener and app-level services onto an interactor.
 */
package com.fendetra.patientapp.core.components.places.home

import com.fendetra.patientapp.core.`AppModule_Companion_AnalyticsService$core_standardReleaseFactory`
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.`SchedulersModule_MainThreadScheduler$core_standardReleaseFactory`
import com.fendetra.patientapp.core.components.places.Place
import com.fendetra.patientapp.core.components.places.PlaceType
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import io.reactivex.Observable
import javax.inject.Provider

/**
 * Wires one place display: the view is its presenter, the place, type and continue clicks are
 * bound as given, the listener comes from the parent.
 */
internal class DaggerPlaceSearchHomeBuilder_Component private constructor(
  private val schedulersModule: SchedulersModule,
  private val parentComponent: PlaceSearchHomeBuilder.ParentComponent,
  viewArg: PlaceSearchHomeView,
  interactorArg: PlaceSearchHomeInteractor,
  private val continueButtonClicked: Observable<Unit>,
  private val place: Place?,
  private val placeType: PlaceType
) : PlaceSearchHomeBuilder.Component {
  /**
   * Hands out this component itself; the router takes it as its third constructor argument.
   */
  private lateinit var componentProvider: Provider<PlaceSearchHomeBuilder.Component>

  private lateinit var viewProvider: Provider<PlaceSearchHomeView>

  private lateinit var interactorProvider: Provider<PlaceSearchHomeInteractor>

  private lateinit var routerProvider: Provider<PlaceSearchHomeRouter>

  init {
    initialize(viewArg, interactorArg)
  }

  private fun initialize(viewArg: PlaceSearchHomeView, interactorArg: PlaceSearchHomeInteractor) {
    this.componentProvider = InstanceFactory.create(this)
    this.viewProvider = InstanceFactory.create(viewArg)
    this.interactorProvider = InstanceFactory.create(interactorArg)
    // The router is built on the first placeSearchHomeRouter() call and cached, so later calls
    // return the same router. The three providers above are already assigned by then, because
    // initialize runs before the constructor returns.
    this.routerProvider = DoubleCheck.provider(Provider {
      PlaceSearchHomeRouter(viewProvider.get(), interactorProvider.get(), componentProvider.get())
    })
  }

  override fun placeSearchHomeRouter(): PlaceSearchHomeRouter = routerProvider.get()

  override fun inject(interactor: PlaceSearchHomeInteractor) {
    injectPlaceSearchHomeInteractor(interactor)
  }

  private fun injectPlaceSearchHomeInteractor(instance: PlaceSearchHomeInteractor): PlaceSearchHomeInteractor {
    // Both presenter assignments receive the same view object, because viewProvider returns the
    // instance that was bound at build time.
    Interactor_MembersInjector.injectPresenter(instance, viewProvider.get())
    instance.presenter = viewProvider.get()
    // Throws NullPointerException with this message if the parent returns no listener, so a
    // missing listener fails here rather than later inside the interactor.
    instance.listener = Preconditions.checkNotNull(
        parentComponent.getPlaceSearchHomeListener(), "Cannot return null from a non-@Nullable component method")
    // May be null, since place is the one builder value that build() does not check.
    instance.place = place
    instance.placeType = placeType
    instance.continueButtonClicked = continueButtonClicked
    // build() creates a new SchedulersModule, so each component asks its own module instance for
    // the main-thread scheduler.
    instance.mainThreadScheduler =
        `SchedulersModule_MainThreadScheduler$core_standardReleaseFactory`.`mainThreadScheduler$core_standardRelease`(schedulersModule)
    // Fetched from the app-level factory on every inject call and not held by the component.
    instance.analyticsService = `AppModule_Companion_AnalyticsService$core_standardReleaseFactory`.`analyticsService$core_standardRelease`()
    // Read from the view when inject runs, not when the component is built.
    instance.resources = viewProvider.get().resources
    return instance
  }

  private class Builder : PlaceSearchHomeBuilder.Component.Builder {
    private var parentComponent: PlaceSearchHomeBuilder.ParentComponent? = null

    private var view: PlaceSearchHomeView? = null

    private var interactor: PlaceSearchHomeInteractor? = null

    private var continueButtonClicked: Observable<Unit>? = null

    private var place: Place? = null

    private var placeType: PlaceType? = null

    /**
     * Each required setter throws at once on a null argument; build() then only checks that the
     * setter was called at all.
     */
    override fun parentComponent(component: PlaceSearchHomeBuilder.ParentComponent): Builder {
      this.parentComponent = Preconditions.checkNotNull(component)
      return this
    }

    override fun view(view: PlaceSearchHomeView): Builder {
      this.view = Preconditions.checkNotNull(view)
      return this
    }

    override fun interactor(interactor: PlaceSearchHomeInteractor): Builder {
      this.interactor = Preconditions.checkNotNull(interactor)
      return this
    }

    override fun continueButtonClicked(continueButtonClicked: Observable<Unit>): Builder {
      this.continueButtonClicked = Preconditions.checkNotNull(continueButtonClicked)
      return this
    }

    // Nullable: no place opens the search entry.
    override fun place(place: Place?): Builder {
      this.place = place
      return this
    }

    override fun placeType(placeType: PlaceType): Builder {
      this.placeType = Preconditions.checkNotNull(placeType)
      return this
    }

    /**
     * Throws IllegalStateException at the first missing type, checked in this order. Example:
     * calling build() with neither view nor continueButtonClicked set fails at the view check.
     * place is never checked, so leaving it unset passes null through.
     */
    override fun build(): PlaceSearchHomeBuilder.Component {
      Preconditions.checkBuilderRequirement(parentComponent, PlaceSearchHomeBuilder.ParentComponent::class.java)
      Preconditions.checkBuilderRequirement(view, PlaceSearchHomeView::class.java)
      Preconditions.checkBuilderRequirement(interactor, PlaceSearchHomeInteractor::class.java)
      Preconditions.checkBuilderRequirement(continueButtonClicked, Observable::class.java)
      Preconditions.checkBuilderRequirement(placeType, PlaceType::class.java)
      // The !! operators cannot fail here, because each value was checked above.
      return DaggerPlaceSearchHomeBuilder_Component(
          SchedulersModule(), parentComponent!!, view!!, interactor!!, continueButtonClicked!!, place, placeType!!)
    }
  }

  companion object {
    /**
     * Every call returns a fresh Builder, so two screens never share builder state.
     */
    @JvmStatic
    fun builder(): PlaceSearchHomeBuilder.Component.Builder = Builder()
  }
}
