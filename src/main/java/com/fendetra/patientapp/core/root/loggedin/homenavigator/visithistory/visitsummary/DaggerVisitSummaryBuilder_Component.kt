/*
 * Holds the graph for one visit summary: a memoized router and an inject method. inject fills the
 * interactor from the listener and parameters passed at construction, the activity module and the
 * app-wide component. Unlike its sibling components, it takes the listener directly rather than
 * from a parent component. It passes the visit parameters to both the interactor and the enkounter
 * service factory. inject builds a single logger and shares it between the enkounter service and
 * the interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.ActivityModule_IntentServiceFactory
import com.fendetra.patientapp.core.AppModule_Companion_LoggerFactory
import com.fendetra.patientapp.core.FileSystemModule
import com.fendetra.patientapp.core.FileSystemModule_CacheDirFactory
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.components.careplan.letters.DrLettersImpl
import com.fendetra.patientapp.core.components.careplan.relatedvisits.RelatedVisitsItemViewModelAdapter
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.service.EnkounterWrapperService
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires one visit summary: the view is the presenter, the listener and the visit's parameters are
 * given by the builder; the transcript comes through enkounter for this encounter.
 */
internal class DaggerVisitSummaryBuilder_Component(
  private val listener: VisitSummaryInteractor.Listener,
  private val view: VisitSummaryView,
  interactorArg: VisitSummaryInteractor,
  private val params: VisitSummaryInteractor.Params
) : VisitSummaryBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  @Suppress("UNCHECKED_CAST")
  private val routerProvider: Provider<VisitSummaryRouter> = DoubleCheck.provider(
      `VisitSummaryBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<VisitSummaryBuilder.Component>(this), InstanceFactory.create(view), InstanceFactory.create(interactorArg))
  ) as Provider<VisitSummaryRouter>

  override fun visitSummaryRouter(): VisitSummaryRouter = routerProvider.get()

  override fun inject(interactor: VisitSummaryInteractor) {
    val app = SDK98point6Internal.component
    // The activity is read once here; its resources are read later, inside the adapter's provider
    // lambda.
    val activity = activityModule.activity
    // One logger per inject call, used by both the enkounter service below and interactor.logger,
    // so their output carries the same tag.
    val logger = AppModule_Companion_LoggerFactory.logger(
        `VisitSummaryBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`.InstanceHolder.INSTANCE.get() as String)
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.listener = listener
    interactor.analyticsService = app.analyticsService()
    // The service receives the visit parameters through a provider, so it is built for this
    // encounter's parameters. The API targets, context and enkounter builder are fetched lazily
    // from the app component.
    interactor.enkounterWrapperService = `VisitSummaryBuilder_Module_Companion_EnkounterWrapperService$core_standardReleaseFactory`(
        Provider { app.encounterApiTarget() }, Provider { app.attachmentApiTarget() }, Provider { app.providerApiTarget() },
        Provider { app.context() }, Provider { logger }, Provider { params }, Provider { app.enkounterBuilderProvider() }
    ).get() as EnkounterWrapperService
    interactor.paymentService = app.paymentsService()
    interactor.uiNotificationService = app.uiNotificationService()
    interactor.params = params
    interactor.relatedVisitsItemViewModelAdapter = `VisitSummaryBuilder_Module_Companion_RelatedVisitsItemViewModelAdapter$core_standardReleaseFactory`(
        Provider { activity.resources }).get() as RelatedVisitsItemViewModelAdapter
    // Letters are handled by a new DrLettersImpl. It combines an attachment downloader built from
    // the app's downloader and attachment API target, the intent launcher, the app's cache
    // directory, and both the main-thread and IO schedulers.
    interactor.drLetters = DrLettersImpl(
        `VisitSummaryBuilder_Module_Companion_AttachmentDownloader$core_standardReleaseFactory`(
            Provider { app.attachmentDownloader() }, Provider { app.attachmentApiTarget() }).get(),
        ActivityModule_IntentServiceFactory.intentService(activityModule),
        FileSystemModule_CacheDirFactory.cacheDir(FileSystemModule(), app.context()),
        schedulersModule.mainThreadScheduler(),
        schedulersModule.ioScheduler()
    )
    interactor.logger = logger
    interactor.featureFlagService = app.featureFlagService()
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
  }
}
