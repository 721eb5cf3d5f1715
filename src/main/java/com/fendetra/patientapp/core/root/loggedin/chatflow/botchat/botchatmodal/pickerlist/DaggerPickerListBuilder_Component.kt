/*
 * Creates the dependency graph for a picker-list screen from four inputs that its Builder gathers:
 * input parameters, the view acting as presenter, the interactor and the parent component. The
 * constructor wraps the interactor and the view in providers and sets up a memoized router
 * provider, so router() yields one router per component. inject() then fills the interactor with
 * its presenter, a view-model adapter, the parent's listener, a main-thread scheduler,
 * notification and permission services, a location service, the view's resources and the input
 * parameters.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist

import android.location.Geocoder
import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.service.impl.GoogleLocationServiceImpl
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the PickerList screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerPickerListBuilder_Component private constructor(
  private val inputParams: PickerListInputParams,
  private val presenter: PickerListView,
  interactorArg: PickerListInteractor,
  private val parentComponent: PickerListBuilder.ParentComponent
) : PickerListBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  private val interactorProvider: Provider<PickerListInteractor> = InstanceFactory.create(interactorArg)

  /**
   * The router is built lazily on the first router() call and then reused. It is given providers
   * for this component, the presenter view and the interactor.
   */
  private val routerProvider: Provider<PickerListRouter> = DoubleCheck.provider(
      `PickerListBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<PickerListBuilder.Component>(this), InstanceFactory.create(presenter), interactorProvider))

  override fun router(): PickerListRouter = routerProvider.get()

  override fun inject(interactor: PickerListInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, presenter)
    interactor.presenter = presenter
    // The adapter is read through the factory's shared INSTANCE holder rather than through a
    // factory made per component.
    interactor.pickerListViewModelAdapter =
        `PickerListBuilder_Module_Companion_PickerListViewModelAdapter$core_standardReleaseFactory`.InstanceHolder.INSTANCE.get()
    interactor.listener = parentComponent.pickerListListener
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    interactor.uiNotificationService = app.uiNotificationService()
    // Each inject() call builds a new GoogleLocationServiceImpl and a new Geocoder. Both use the
    // activity from this component's own ActivityModule, along with that activity's API client and
    // log service.
    interactor.locationService = GoogleLocationServiceImpl(
        activityModule.activity.googleApiClient, Geocoder(activityModule.activity), activityModule.activity.clientLogService)
    interactor.permissionsService = activityModule.activity.permissionsService
    // Resources are taken from the view when inject() runs.
    interactor.resources = presenter.resources
    // The interactor receives the same PickerListInputParams object that was handed to the
    // Builder.
    interactor.inputParams = inputParams
  }

  class Builder : PickerListBuilder.Component.Builder {
    private var inputParams: PickerListInputParams? = null
    private var presenter: PickerListView? = null
    private var interactor: PickerListInteractor? = null
    private var parentComponent: PickerListBuilder.ParentComponent? = null

    override fun inputParams(inputParams: PickerListInputParams): Builder = apply { this.inputParams = inputParams }

    override fun presenter(presenter: PickerListView): Builder = apply { this.presenter = presenter }

    override fun interactor(interactor: PickerListInteractor): Builder = apply { this.interactor = interactor }

    override fun parentComponent(parentComponent: PickerListBuilder.ParentComponent): Builder = apply { this.parentComponent = parentComponent }

    /**
     * All four setters must be called first. Any value left null makes its !! throw
     * NullPointerException.
     */
    override fun build(): PickerListBuilder.Component = DaggerPickerListBuilder_Component(inputParams!!, presenter!!, interactor!!, parentComponent!!)
  }

  companion object {
    @JvmStatic
    fun builder(): Builder = Builder()
  }
}
