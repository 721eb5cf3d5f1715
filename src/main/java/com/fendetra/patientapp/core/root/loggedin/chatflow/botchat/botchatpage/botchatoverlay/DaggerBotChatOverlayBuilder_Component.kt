/*
 * Builds one bot chat overlay from six builder-supplied values: a schedulers module, parent
 * component, interactor, view, OverlayCapabilities and an isSendEnabled stream. The router is made
 * on first request and bound to that interactor. inject passes the capabilities and the stream
 * through untouched and takes the listener from the parent. It also gives the interactor two
 * schedulers: a main-thread scheduler from the supplied module and a computation scheduler.
 * Callers set all six values, build, then inject.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatoverlay

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.AppModule_Companion_ComputationSchedulerFactory
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.OverlayCapabilities
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import io.reactivex.Observable
import javax.inject.Provider

/**
 * Wires the BotChatOverlay screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerBotChatOverlayBuilder_Component private constructor(
  private val schedulersModule: SchedulersModule,
  private val parentComponent: BotChatOverlayBuilder.ParentComponent,
  interactorArg: BotChatOverlayInteractor,
  private val view: BotChatOverlayView,
  private val capabilities: OverlayCapabilities,
  private val isSendEnabled: Observable<Boolean>
) : BotChatOverlayBuilder.Component {
  private val activityModule = ActivityModule()

  private val interactorProvider: Provider<BotChatOverlayInteractor> = InstanceFactory.create(interactorArg)

  /**
   * Lazy and kept: the first botChatOverlayRouter() call builds it, and later calls return the
   * same router.
   */
  private val routerProvider: Provider<BotChatOverlayRouter> = DoubleCheck.provider(
      `BotChatOverlayBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<BotChatOverlayBuilder.Component>(this), InstanceFactory.create(view), interactorProvider))

  override fun botChatOverlayRouter(): BotChatOverlayRouter = routerProvider.get()

  override fun inject(interactor: BotChatOverlayInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.imageIntentService = app.imageIntentService()
    interactor.listener = parentComponent.botChatOverlayListener
    interactor.emptyUri = `BotChatOverlayBuilder_Module_Companion_EmptyUri$core_standardReleaseFactory`.InstanceHolder.INSTANCE.get()
    interactor.capabilities = capabilities
    interactor.isSendEnabled = isSendEnabled
    // The main-thread scheduler comes from the module the caller supplied rather than one made
    // here, so the caller decides which scheduler the interactor gets.
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    interactor.computationScheduler = AppModule_Companion_ComputationSchedulerFactory.computationScheduler()
  }

  class Builder : BotChatOverlayBuilder.Component.Builder {
    private var schedulersModule: SchedulersModule? = null
    private var parentComponent: BotChatOverlayBuilder.ParentComponent? = null
    private var interactor: BotChatOverlayInteractor? = null
    private var view: BotChatOverlayView? = null
    private var capabilities: OverlayCapabilities? = null
    private var isSendEnabled: Observable<Boolean>? = null

    override fun schedulersModule(schedulersModule: SchedulersModule): Builder = apply { this.schedulersModule = schedulersModule }

    override fun parentComponent(parentComponent: BotChatOverlayBuilder.ParentComponent): Builder = apply { this.parentComponent = parentComponent }

    override fun interactor(interactor: BotChatOverlayInteractor): Builder = apply { this.interactor = interactor }

    override fun view(view: BotChatOverlayView): Builder = apply { this.view = view }

    override fun capabilities(capabilities: OverlayCapabilities): Builder = apply { this.capabilities = capabilities }

    override fun isSendEnabled(isSendEnabled: Observable<Boolean>): Builder = apply { this.isSendEnabled = isSendEnabled }

    /**
     * Throws NullPointerException at the first !! whose setter was skipped. No value is checked
     * earlier, so a missing one only shows up here.
     */
    override fun build(): BotChatOverlayBuilder.Component = DaggerBotChatOverlayBuilder_Component(schedulersModule!!, parentComponent!!, interactor!!, view!!, capabilities!!, isSendEnabled!!)
  }

  /**
   * builder() returns a fresh Builder on each call, so values set for one overlay never carry over
   * to another.
   */
  companion object {
    @JvmStatic
    fun builder(): Builder = Builder()
  }
}
