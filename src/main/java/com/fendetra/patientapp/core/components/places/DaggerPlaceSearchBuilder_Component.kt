/*
 * Builds the dependency graph for one place search and acts as parent component to its four child
 * screens. The builder takes the view, interactor, full-screen container, place, place type,
 * patient id, header mode, bot context and parent component, plus an optional schedulers module.
 * build() checks the required values and creates the component. The constructor turns the view,
 * the interactor, the container and the component itself into providers, and prepares a cached
 * router. inject() copies the bound values and services into the interactor, and each child
 * listener getter returns a listener derived from that same interactor.
 */
package com.fendetra.patientapp.core.components.places

import android.view.ViewGroup
import com.fendetra.patientapp.core.AppModule_Companion_LoggerFactory
import com.fendetra.patientapp.core.`AppModule_Companion_ProfileService$core_standardReleaseFactory`
import com.fendetra.patientapp.core.`AppModule_Companion_UiNotificationService$core_standardReleaseFactory`
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.`SchedulersModule_MainThreadScheduler$core_standardReleaseFactory`
import com.fendetra.patientapp.core.components.places.bothome.PlaceSearchBotHomeInteractor
import com.fendetra.patientapp.core.components.places.form.PlaceSearchFormInteractor
import com.fendetra.patientapp.core.components.places.home.PlaceSearchHomeInteractor
import com.fendetra.patientapp.core.components.places.list.PlaceSearchListInteractor
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Wires one place search. The component is the parent of its four children: each child's listener
 * is an inner listener of this search's interactor.
 */
internal class DaggerPlaceSearchBuilder_Component private constructor(
  private val schedulersModule: SchedulersModule,
  private val parentComponent: PlaceSearchBuilder.ParentComponent,
  viewArg: PlaceSearchView,
  interactorArg: PlaceSearchInteractor,
  private val place: Place?,
  private val placeType: PlaceType,
  private val patientId: String,
  private val headerMode: HeaderMode,
  private val botContext: BotContext,
  fullscreenViewArg: ViewGroup
) : PlaceSearchBuilder.Component {
  /**
   * Supplies this component itself to the router factory, so the router can reach the child
   * listener getters declared below.
   */
  private lateinit var componentProvider: Provider<PlaceSearchBuilder.Component>

  private lateinit var viewProvider: Provider<PlaceSearchView>

  private lateinit var interactorProvider: Provider<PlaceSearchInteractor>

  /**
   * Wraps the full-screen container so the router factory receives it alongside the view.
   */
  private lateinit var fullscreenViewProvider: Provider<ViewGroup>

  private lateinit var routerProvider: Provider<PlaceSearchRouter>

  /**
   * Gives the tag passed to the logger factory whenever the interactor is injected.
   */
  private lateinit var loggerTagProvider: Provider<String>

  init {
    initialize(viewArg, interactorArg, fullscreenViewArg)
  }

  /**
   * The four instance providers are assigned before the router provider because its factory
   * captures them. The logger tag provider does not depend on any of the others.
   */
  private fun initialize(viewArg: PlaceSearchView, interactorArg: PlaceSearchInteractor, fullscreenViewArg: ViewGroup) {
    this.componentProvider = InstanceFactory.create(this)
    this.viewProvider = InstanceFactory.create(viewArg)
    this.interactorProvider = InstanceFactory.create(interactorArg)
    this.fullscreenViewProvider = InstanceFactory.create(fullscreenViewArg)
    // DoubleCheck creates the router once, on the first placeSearchRouter() call, and returns that
    // instance afterwards.
    this.routerProvider = DoubleCheck.provider(
        `PlaceSearchBuilder_Module_Companion_Router$core_standardReleaseFactory`.create(
            componentProvider, viewProvider, interactorProvider, fullscreenViewProvider))
    // Unlike the router, this provider is not cached: each get() calls loggerTag() again.
    this.loggerTagProvider = Provider { PlaceSearchBuilder.Module.loggerTag() }
  }

  override fun placeSearchRouter(): PlaceSearchRouter = routerProvider.get()

  /**
   * Each read asks the module for a listener built from the single interactor held by this
   * component, then casts it to the form's listener type. The cast throws ClassCastException if
   * the returned object does not implement that type.
   */
  override val placeSearchFormListener: PlaceSearchFormInteractor.Listener
    get() = PlaceSearchBuilder.Module.providePlaceSearchFormListener(interactorProvider.get())
        as PlaceSearchFormInteractor.Listener

  /**
   * Same pattern for the home child. Every call resolves to the same interactor, so every child
   * listener is backed by this one search interactor.
   */
  override fun getPlaceSearchHomeListener(): PlaceSearchHomeInteractor.Listener =
      PlaceSearchBuilder.Module.providePcpViewListener(interactorProvider.get()) as PlaceSearchHomeInteractor.Listener

  /**
   * The bot home child gets its listener the same way. The module function is called again on each
   * request, with the same interactor.
   */
  override fun getPlaceSearchBotHomeListener(): PlaceSearchBotHomeInteractor.Listener =
      PlaceSearchBuilder.Module.provideSearchBotHomeListener(interactorProvider.get()) as PlaceSearchBotHomeInteractor.Listener

  /**
   * The list child's listener is likewise derived from the shared interactor and cast on each
   * read.
   */
  override val placeSearchListListener: PlaceSearchListInteractor.Listener
    get() = PlaceSearchBuilder.Module.providePcpSearchListener(interactorProvider.get())
        as PlaceSearchListInteractor.Listener

  override fun inject(interactor: PlaceSearchInteractor) {
    injectPlaceSearchInteractor(interactor)
  }

  /**
   * Plain bound values are copied first, followed by the presenter, logger, parent listener and
   * services. initialPlace may be null, because place() accepts null and build() does not check
   * it.
   */
  private fun injectPlaceSearchInteractor(instance: PlaceSearchInteractor): PlaceSearchInteractor {
    instance.patientId = patientId
    instance.botContext = botContext
    instance.headerMode = headerMode
    instance.placeType = placeType
    instance.initialPlace = place
    Interactor_MembersInjector.injectPresenter(instance, viewProvider.get())
    instance.presenter = viewProvider.get()
    // A new logger is requested on each injection, tagged with the value from loggerTag().
    instance.logger = AppModule_Companion_LoggerFactory.logger(loggerTagProvider.get())
    // Throws NullPointerException with this message when the parent component returns a null
    // listener.
    instance.listener = Preconditions.checkNotNull(
        parentComponent.placeSearchListener, "Cannot return null from a non-@Nullable component method")
    instance.profileService = `AppModule_Companion_ProfileService$core_standardReleaseFactory`.`profileService$core_standardRelease`()
    instance.uiNotificationService =
        `AppModule_Companion_UiNotificationService$core_standardReleaseFactory`.`uiNotificationService$core_standardRelease`()
    instance.mainThreadScheduler =
        `SchedulersModule_MainThreadScheduler$core_standardReleaseFactory`.`mainThreadScheduler$core_standardRelease`(schedulersModule)
    return instance
  }

  private class Builder : PlaceSearchBuilder.Component.Builder {
    private var view: PlaceSearchView? = null

    private var interactor: PlaceSearchInteractor? = null

    private var place: Place? = null

    private var placeType: PlaceType? = null

    private var patientId: String? = null

    private var headerMode: HeaderMode? = null

    private var botContext: BotContext? = null

    private var fullscreenView: ViewGroup? = null

    /**
     * Optional: build() falls back to a new SchedulersModule when this was never set.
     */
    private var schedulersModule: SchedulersModule? = null

    private var parentComponent: PlaceSearchBuilder.ParentComponent? = null

    override fun view(view: PlaceSearchView): Builder {
      this.view = Preconditions.checkNotNull(view)
      return this
    }

    override fun interactor(interactor: PlaceSearchInteractor): Builder {
      this.interactor = Preconditions.checkNotNull(interactor)
      return this
    }

    // Nullable: a search may start without a place.
    override fun place(place: Place?): Builder {
      this.place = place
      return this
    }

    override fun placeType(placeType: PlaceType): Builder {
      this.placeType = Preconditions.checkNotNull(placeType)
      return this
    }

    override fun patientId(patientId: String): Builder {
      this.patientId = Preconditions.checkNotNull(patientId)
      return this
    }

    override fun headerMode(headerMode: HeaderMode): Builder {
      this.headerMode = Preconditions.checkNotNull(headerMode)
      return this
    }

    override fun botContext(botContext: BotContext): Builder {
      this.botContext = Preconditions.checkNotNull(botContext)
      return this
    }

    override fun fullscreenView(fullscreenView: ViewGroup): Builder {
      this.fullscreenView = Preconditions.checkNotNull(fullscreenView)
      return this
    }

    /**
     * Even though the module is optional, a null argument is not accepted here: checkNotNull
     * throws NullPointerException. To get the default module, leave this setter uncalled.
     */
    override fun schedulersModule(schedulersModule: SchedulersModule?): Builder {
      this.schedulersModule = Preconditions.checkNotNull(schedulersModule)
      return this
    }

    override fun parentComponent(component: PlaceSearchBuilder.ParentComponent?): Builder {
      this.parentComponent = Preconditions.checkNotNull(component)
      return this
    }

    /**
     * Eight values are required and checked here. place and schedulersModule are not, so a search
     * can start with no place and with a default SchedulersModule.
     */
    override fun build(): PlaceSearchBuilder.Component {
      Preconditions.checkBuilderRequirement(view, PlaceSearchView::class.java)
      Preconditions.checkBuilderRequirement(interactor, PlaceSearchInteractor::class.java)
      Preconditions.checkBuilderRequirement(placeType, PlaceType::class.java)
      Preconditions.checkBuilderRequirement(patientId, String::class.java)
      Preconditions.checkBuilderRequirement(headerMode, HeaderMode::class.java)
      Preconditions.checkBuilderRequirement(botContext, BotContext::class.java)
      Preconditions.checkBuilderRequirement(fullscreenView, ViewGroup::class.java)
      Preconditions.checkBuilderRequirement(parentComponent, PlaceSearchBuilder.ParentComponent::class.java)
      // Example: a builder given everything except schedulersModule and place passes
      // SchedulersModule() as the first argument and null as the place.
      return DaggerPlaceSearchBuilder_Component(
          schedulersModule ?: SchedulersModule(), parentComponent!!, view!!, interactor!!, place, placeType!!,
          patientId!!, headerMode!!, botContext!!, fullscreenView!!)
    }
  }

  companion object {
    @JvmStatic
    fun builder(): PlaceSearchBuilder.Component.Builder = Builder()
  }
}
