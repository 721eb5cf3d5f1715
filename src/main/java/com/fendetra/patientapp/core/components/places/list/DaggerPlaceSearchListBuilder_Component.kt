/*
 * Assembles the place search list screen's object graph and fills its interactor with search,
 * location, permission and scheduling dependencies. builder() returns a Builder for the parent
 * component, view, interactor and place type. build() checks those values, then creates fresh
 * ActivityModule and SchedulersModule instances and the component. The router is made lazily from
 * the view, interactor and component providers and is kept for later calls. inject() takes values
 * from three sources: the bound arguments, the activity held by the ActivityModule, and app-level
 * static factories or SDK98point6Internal.component.
 */
package com.fendetra.patientapp.core.components.places.list

import android.location.Geocoder
import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.`AppModule_Companion_AnalyticsService$core_standardReleaseFactory`
import com.fendetra.patientapp.core.AppModule_Companion_ComputationSchedulerFactory
import com.fendetra.patientapp.core.`AppModule_Companion_FeatureFlagService$core_standardReleaseFactory`
import com.fendetra.patientapp.core.`AppModule_Companion_ProfileService$core_standardReleaseFactory`
import com.fendetra.patientapp.core.`AppModule_Companion_RestRequestService$core_standardReleaseFactory`
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.`SchedulersModule_MainThreadScheduler$core_standardReleaseFactory`
import com.fendetra.patientapp.core.components.places.PlaceType
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.service.impl.GoogleLocationServiceImpl
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Wires one place search list. The search services come from the app graph; location and
 * permissions from the activity.
 */
internal class DaggerPlaceSearchListBuilder_Component private constructor(
  private val activityModule: ActivityModule,
  private val schedulersModule: SchedulersModule,
  private val parentComponent: PlaceSearchListBuilder.ParentComponent,
  viewArg: PlaceSearchListView,
  interactorArg: PlaceSearchListInteractor,
  private val placeType: PlaceType
) : PlaceSearchListBuilder.Component {
  /**
   * Gives the router this component; it is assigned first in initialize.
   */
  private lateinit var componentProvider: Provider<PlaceSearchListBuilder.Component>

  private lateinit var viewProvider: Provider<PlaceSearchListView>

  private lateinit var interactorProvider: Provider<PlaceSearchListInteractor>

  private lateinit var routerProvider: Provider<PlaceSearchListRouter>

  init {
    initialize(viewArg, interactorArg)
  }

  /**
   * Runs from init, so every lateinit provider is assigned before any public method can read it;
   * reading one earlier would throw UninitializedPropertyAccessException.
   */
  private fun initialize(viewArg: PlaceSearchListView, interactorArg: PlaceSearchListInteractor) {
    this.componentProvider = InstanceFactory.create(this)
    this.viewProvider = InstanceFactory.create(viewArg)
    this.interactorProvider = InstanceFactory.create(interactorArg)
    // Created on the first placeSearchListRouter() call and returned unchanged on every later
    // call.
    this.routerProvider = DoubleCheck.provider(Provider {
      PlaceSearchListRouter(viewProvider.get(), interactorProvider.get(), componentProvider.get())
    })
  }

  override fun placeSearchListRouter(): PlaceSearchListRouter = routerProvider.get()

  override fun inject(interactor: PlaceSearchListInteractor) {
    injectPlaceSearchListInteractor(interactor)
  }

  private fun injectPlaceSearchListInteractor(instance: PlaceSearchListInteractor): PlaceSearchListInteractor {
    // The activity is read once per inject call, so the location service, the Geocoder and the
    // permissions service all come from the same activity.
    val activity = activityModule.activity
    Interactor_MembersInjector.injectPresenter(instance, viewProvider.get())
    instance.presenter = viewProvider.get()
    // Fails with NullPointerException carrying this message when the parent exposes a null
    // listener.
    instance.listener = Preconditions.checkNotNull(
        parentComponent.placeSearchListListener, "Cannot return null from a non-@Nullable component method")
    // Each inject builds a new location service from the activity's Google API client, a Geocoder
    // for the activity and the activity's client log service. Nothing caches it across
    // interactors.
    instance.locationService = GoogleLocationServiceImpl(activity.googleApiClient, Geocoder(activity), activity.clientLogService)
    instance.analyticsService = `AppModule_Companion_AnalyticsService$core_standardReleaseFactory`.`analyticsService$core_standardRelease`()
    instance.restRequestService = `AppModule_Companion_RestRequestService$core_standardReleaseFactory`.`restRequestService$core_standardRelease`()
    instance.permissionsService = activity.permissionsService
    // The computation scheduler needs no module, while the main-thread scheduler below is asked of
    // this component's own SchedulersModule.
    instance.computationScheduler = AppModule_Companion_ComputationSchedulerFactory.computationScheduler()
    instance.mainThreadScheduler =
        `SchedulersModule_MainThreadScheduler$core_standardReleaseFactory`.`mainThreadScheduler$core_standardRelease`(schedulersModule)
    instance.placeType = placeType
    // These two come from the component held by SDK98point6Internal rather than from an AppModule
    // factory. They match the app graph's getters of the same names.
    instance.googlePlacesApi = SDK98point6Internal.component.googlePlacesApi()
    instance.pharmacySearchService = SDK98point6Internal.component.pharmacySearchService()
    instance.profileService = `AppModule_Companion_ProfileService$core_standardReleaseFactory`.`profileService$core_standardRelease`()
    instance.featureFlagService = `AppModule_Companion_FeatureFlagService$core_standardReleaseFactory`.`featureFlagService$core_standardRelease`()
    return instance
  }

  private class Builder : PlaceSearchListBuilder.Component.Builder {
    private var parentComponent: PlaceSearchListBuilder.ParentComponent? = null

    private var view: PlaceSearchListView? = null

    private var interactor: PlaceSearchListInteractor? = null

    private var placeType: PlaceType? = null

    override fun parentComponent(component: PlaceSearchListBuilder.ParentComponent): Builder {
      this.parentComponent = Preconditions.checkNotNull(component)
      return this
    }

    override fun view(view: PlaceSearchListView): Builder {
      this.view = Preconditions.checkNotNull(view)
      return this
    }

    override fun interactor(interactor: PlaceSearchListInteractor): Builder {
      this.interactor = Preconditions.checkNotNull(interactor)
      return this
    }

    override fun placeType(placeType: PlaceType): Builder {
      this.placeType = Preconditions.checkNotNull(placeType)
      return this
    }

    /**
     * Fails with IllegalStateException at the first unset value, in this order: parent, view,
     * interactor, place type. All four are required, and this screen takes no place.
     */
    override fun build(): PlaceSearchListBuilder.Component {
      Preconditions.checkBuilderRequirement(parentComponent, PlaceSearchListBuilder.ParentComponent::class.java)
      Preconditions.checkBuilderRequirement(view, PlaceSearchListView::class.java)
      Preconditions.checkBuilderRequirement(interactor, PlaceSearchListInteractor::class.java)
      Preconditions.checkBuilderRequirement(placeType, PlaceType::class.java)
      // The caller never supplies the modules; each component gets new ones.
      return DaggerPlaceSearchListBuilder_Component(
          ActivityModule(), SchedulersModule(), parentComponent!!, view!!, interactor!!, placeType!!)
    }
  }

  companion object {
    /**
     * Returns a new Builder on each call.
     */
    @JvmStatic
    fun builder(): PlaceSearchListBuilder.Component.Builder = Builder()
  }
}
