/*
 * Builds the dependency graph for one bot home place screen. The builder gathers the parent
 * component, view, interactor, continue-click stream, an optional place and the place type.
 * build() checks every value except the place and creates the component with a new
 * SchedulersModule. The constructor wraps the view, the interactor and the component in providers,
 * and sets up a router that is constructed directly and cached. inject() gives the interactor its
 * presenter, the parent's listener, the bound values, a main-thread scheduler, an analytics
 * service and the view's resources.
 */
package com.fendetra.patientapp.core.components.places.bothome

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
internal class DaggerPlaceSearchBotHomeBuilder_Component private constructor(
  private val schedulersModule: SchedulersModule,
  private val parentComponent: PlaceSearchBotHomeBuilder.ParentComponent,
  viewArg: PlaceSearchBotHomeView,
  interactorArg: PlaceSearchBotHomeInteractor,
  private val continueButtonClicked: Observable<Unit>,
  private val place: Place?,
  private val placeType: PlaceType
) : PlaceSearchBotHomeBuilder.Component {
  private lateinit var componentProvider: Provider<PlaceSearchBotHomeBuilder.Component>

  private lateinit var viewProvider: Provider<PlaceSearchBotHomeView>

  private lateinit var interactorProvider: Provider<PlaceSearchBotHomeInteractor>

  private lateinit var routerProvider: Provider<PlaceSearchBotHomeRouter>

  init {
    initialize(viewArg, interactorArg)
  }

  /**
   * The providers are assigned before the router provider because its lambda reads them when the
   * router is first requested.
   */
  private fun initialize(viewArg: PlaceSearchBotHomeView, interactorArg: PlaceSearchBotHomeInteractor) {
    this.componentProvider = InstanceFactory.create(this)
    this.viewProvider = InstanceFactory.create(viewArg)
    this.interactorProvider = InstanceFactory.create(interactorArg)
    // The router is built in place from the view, the interactor and this component. DoubleCheck
    // ensures that only the first placeSearchBotHomeRouter() call constructs it, and later calls
    // reuse it.
    this.routerProvider = DoubleCheck.provider(Provider {
      PlaceSearchBotHomeRouter(viewProvider.get(), interactorProvider.get(), componentProvider.get())
    })
  }

  override fun placeSearchBotHomeRouter(): PlaceSearchBotHomeRouter = routerProvider.get()

  override fun inject(interactor: PlaceSearchBotHomeInteractor) {
    injectPlaceSearchBotHomeInteractor(interactor)
  }

  private fun injectPlaceSearchBotHomeInteractor(instance: PlaceSearchBotHomeInteractor): PlaceSearchBotHomeInteractor {
    Interactor_MembersInjector.injectPresenter(instance, viewProvider.get())
    instance.presenter = viewProvider.get()
    // The parent's getter must not return null; otherwise checkNotNull throws NullPointerException
    // with this message.
    instance.listener = Preconditions.checkNotNull(
        parentComponent.getPlaceSearchBotHomeListener(), "Cannot return null from a non-@Nullable component method")
    // May be null: place() accepts null and build() does not require it.
    instance.place = place
    instance.placeType = placeType
    // The interactor receives the exact stream given to the builder. The stream is not wrapped or
    // shared here.
    instance.continueButtonClicked = continueButtonClicked
    instance.mainThreadScheduler =
        `SchedulersModule_MainThreadScheduler$core_standardReleaseFactory`.`mainThreadScheduler$core_standardRelease`(schedulersModule)
    instance.analyticsService = `AppModule_Companion_AnalyticsService$core_standardReleaseFactory`.`analyticsService$core_standardRelease`()
    // Resources come from the same view instance that also serves as the presenter.
    instance.resources = viewProvider.get().resources
    return instance
  }

  private class Builder : PlaceSearchBotHomeBuilder.Component.Builder {
    private var parentComponent: PlaceSearchBotHomeBuilder.ParentComponent? = null

    private var view: PlaceSearchBotHomeView? = null

    private var interactor: PlaceSearchBotHomeInteractor? = null

    private var continueButtonClicked: Observable<Unit>? = null

    private var place: Place? = null

    private var placeType: PlaceType? = null

    override fun parentComponent(component: PlaceSearchBotHomeBuilder.ParentComponent): Builder {
      this.parentComponent = Preconditions.checkNotNull(component)
      return this
    }

    override fun view(view: PlaceSearchBotHomeView): Builder {
      this.view = Preconditions.checkNotNull(view)
      return this
    }

    override fun interactor(interactor: PlaceSearchBotHomeInteractor): Builder {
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
     * Each missing required value raises IllegalStateException naming its class. The
     * continue-click stream is checked under the raw Observable class, so the error names that
     * type.
     */
    override fun build(): PlaceSearchBotHomeBuilder.Component {
      Preconditions.checkBuilderRequirement(parentComponent, PlaceSearchBotHomeBuilder.ParentComponent::class.java)
      Preconditions.checkBuilderRequirement(view, PlaceSearchBotHomeView::class.java)
      Preconditions.checkBuilderRequirement(interactor, PlaceSearchBotHomeInteractor::class.java)
      Preconditions.checkBuilderRequirement(continueButtonClicked, Observable::class.java)
      Preconditions.checkBuilderRequirement(placeType, PlaceType::class.java)
      // A new SchedulersModule is always created here, because this builder has no setter that
      // could supply one.
      return DaggerPlaceSearchBotHomeBuilder_Component(
          SchedulersModule(), parentComponent!!, view!!, interactor!!, continueButtonClicked!!, place, placeType!!)
    }
  }

  companion object {
    @JvmStatic
    fun builder(): PlaceSearchBotHomeBuilder.Component.Builder = Builder()
  }
}
