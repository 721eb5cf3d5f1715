/*
 * Builds the notifications prompt's component: it memoizes a router made by
 * NotificationsPromptBuilder.Module and fills the interactor in inject. The interactor receives
 * the view's context, the parent's listener, the analytics service, and an intent builder and a
 * URI builder, each obtained from a new factory on every inject call.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.notifications

import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * Wires the notifications prompt: the view is the presenter, the listener comes from the parent;
 * intents and URIs are built through the module's wrappers.
 */
internal class DaggerNotificationsPromptBuilder_Component(
  private val parentComponent: NotificationsPromptBuilder.ParentComponent,
  private val view: NotificationsPromptView,
  private val interactorArg: NotificationsPromptInteractor
) : NotificationsPromptBuilder.Component {
  /**
   * The lambda defers Module.router until the first notificationsPromptRouter call; DoubleCheck
   * then returns that router on every later call.
   */
  private val routerProvider: Provider<NotificationsPromptRouter> = DoubleCheck.provider(
      Provider { NotificationsPromptBuilder.Module.router(this, view, interactorArg) })

  override fun notificationsPromptRouter(): NotificationsPromptRouter = routerProvider.get()

  override fun inject(interactor: NotificationsPromptInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    // The context is taken from the view, not from the app component.
    interactor.context = view.context
    interactor.presenter = view
    interactor.listener = parentComponent.notificationsPromptListener
    interactor.analyticsService = app.analyticsService()
    // A new factory object is created for each of the two builders, in contrast to the shared
    // InstanceHolder factories used by the home navigator.
    interactor.intentBuilder = `NotificationsPromptBuilder_Module_Companion_IntentBuilder$core_standardReleaseFactory`().get()
    interactor.uriBuilder = `NotificationsPromptBuilder_Module_Companion_UriBuilder$core_standardReleaseFactory`().get()
  }
}
