/*
 * Builds the check-in flow's graph from the parent component, the view and the interactor. The
 * router and a job are each made once per component on first use, and the flow's scope is built
 * over that same job provider. Every child screen listener getter resolves its module factory over
 * the single interactor provider on each access. inject then fills the interactor with the
 * parent's listener, the view as presenter and resources source, a tagged logger, the job and
 * scope, a scheduler, app-wide services and activity-backed helpers. In that order, one later
 * field reads an earlier one.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.ActivityModule_IntentServiceFactory
import com.fendetra.patientapp.core.AppModule_Companion_LoggerFactory
import com.fendetra.patientapp.core.AppModule_Companion_SubscriptionServiceFactory
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.android.controls.addresscollection.AddressCollectionInteractor
import com.fendetra.patientapp.core.components.places.PlaceSearchInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.common.racialidentity.RacialIdentityInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalInteractor
import com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinattestation.CheckInAttestationInteractor
import com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinlist.CheckInListInteractor
import com.fendetra.patientapp.core.root.loggedin.checkinflow.genderidentity.GenderIdentityInteractor
import com.fendetra.patientapp.core.root.loggedin.checkinflow.pediatrictips.PediatricTipsInteractor
import com.fendetra.patientapp.core.root.loggedin.checkinflow.profilesetup.ProfileSetupInteractor
import com.fendetra.patientapp.core.root.loggedin.checkinflow.selectanissue.SelectAnIssueInteractor
import com.fendetra.patientapp.core.root.loggedin.checkinflow.visitexpectations.VisitExpectationsInteractor
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.notifications.NotificationsPromptInteractor
import com.fendetra.patientapp.core.root.loggedin.returninguser.botlegalupdate.BotLegalUpdateInteractor
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the check-in flow: the view is the presenter, the listener comes from the parent, the
 * services from the app component, and every child screen's listener is an inner class of this
 * flow's interactor.
 */
class DaggerCheckInFlowBuilder_Component(
    private val parentComponent: CheckInFlowBuilder.ParentComponent,
    private val view: CheckInFlowView,
    interactorArg: CheckInFlowInteractor,
) : CheckInFlowBuilder.Component {
    private val activityModule = ActivityModule()

    private val schedulersModule = SchedulersModule()

    private val interactorProvider: Provider<CheckInFlowInteractor> = InstanceFactory.create(interactorArg)

    /**
     * One job per component: DoubleCheck caches the first job it gets from the shared factory
     * instance, and all later gets return that object.
     */
    private val jobProvider = DoubleCheck.provider(CheckInFlowBuilder_Module_Companion_JobFactory.InstanceHolder.INSTANCE)

    /**
     * The router is built from this component, the view and the interactor on the first get; later
     * gets return the same router.
     */
    private val routerProvider: Provider<CheckInFlowRouter> = DoubleCheck.provider(
        `CheckInFlowBuilder_Module_Companion_Router$core_standardReleaseFactory`(
            InstanceFactory.create<CheckInFlowBuilder.Component>(this), InstanceFactory.create(view), interactorProvider))

    override fun checkInFlowRouter(): CheckInFlowRouter = routerProvider.get()

    /**
     * This getter and the other listener members below wrap interactorProvider in a new factory on
     * each read and call get at once. Nothing is cached here, so two reads may give two listener
     * objects, each built over the same interactor.
     */
    override val addressCollectionListener: AddressCollectionInteractor.Listener
        get() = `CheckInFlowBuilder_Module_Companion_ProvideAddressBuilderListener$core_standardReleaseFactory`(interactorProvider).get()

    override val bottomModalListener: BottomModalInteractor.Listener
        get() = `CheckInFlowBuilder_Module_Companion_BottomModalListener$core_standardReleaseFactory`(interactorProvider).get()

    override fun checkInListListener(): CheckInListInteractor.Listener =
        `CheckInFlowBuilder_Module_Companion_ProvideCheckInListListener$core_standardReleaseFactory`(interactorProvider).get()

    override val botLegalUpdateListener: BotLegalUpdateInteractor.Listener
        get() = `CheckInFlowBuilder_Module_Companion_ProvideLegalUpdateListener$core_standardReleaseFactory`(interactorProvider).get()

    override val profileSetupListener: ProfileSetupInteractor.Listener
        get() = `CheckInFlowBuilder_Module_Companion_ProvideProfileSetupListener$core_standardReleaseFactory`(interactorProvider).get()

    override val pediatricTipsListener: PediatricTipsInteractor.Listener
        get() = `CheckInFlowBuilder_Module_Companion_ProvidePediatricTipsListener$core_standardReleaseFactory`(interactorProvider).get()

    override val placeSearchListener: PlaceSearchInteractor.Listener
        get() = `CheckInFlowBuilder_Module_Companion_ProvidePlaceListener$core_standardReleaseFactory`(interactorProvider).get()

    override val checkInAttestationListener: CheckInAttestationInteractor.Listener
        get() = `CheckInFlowBuilder_Module_Companion_ProvideAttestationListener$core_standardReleaseFactory`(interactorProvider).get()

    override val notificationsPromptListener: NotificationsPromptInteractor.Listener
        get() = `CheckInFlowBuilder_Module_Companion_ProvideNotificationsPromptListener$core_standardReleaseFactory`(interactorProvider).get()

    override val selectAnIssueListener: SelectAnIssueInteractor.Listener
        get() = `CheckInFlowBuilder_Module_Companion_ProvideSelectAnIssueListener$core_standardReleaseFactory`(interactorProvider).get()

    override val visitExpectationsListener: VisitExpectationsInteractor.Listener
        get() = `CheckInFlowBuilder_Module_Companion_ProvideVisitExpectationsListener$core_standardReleaseFactory`(interactorProvider).get()

    override val genderIdentityListener: GenderIdentityInteractor.Listener
        get() = `CheckInFlowBuilder_Module_Companion_ProvidesGenderIdentityListener$core_standardReleaseFactory`(interactorProvider).get()

    override fun getRacialIdentityListener(): RacialIdentityInteractor.Listener =
        `CheckInFlowBuilder_Module_Companion_ProvidesRacialIdentityListener$core_standardReleaseFactory`(interactorProvider).get()

    override fun inject(interactor: CheckInFlowInteractor) {
        // Read once per inject call; every app-wide service assigned below comes from this one
        // reference.
        val app = SDK98point6Internal.component
        // The view is handed to the RIB base class as presenter and then also assigned to the
        // interactor's own presenter property.
        Interactor_MembersInjector.injectPresenter(interactor, view)
        interactor.presenter = view
        interactor.listener = parentComponent.getCheckInFlowListener()
        // The logger must be set before subscriptionService below, because that line reads
        // interactor.logger instead of building a logger of its own.
        interactor.logger = AppModule_Companion_LoggerFactory.logger(
            `CheckInFlowBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`.InstanceHolder.INSTANCE.get())
        interactor.job = jobProvider.get()
        // The scope factory receives jobProvider, not a fresh job, so it resolves against the
        // cached job assigned on the line above.
        interactor.scope = CheckInFlowBuilder_Module_Companion_ScopeFactory(jobProvider).get()
        interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
        interactor.resources = view.resources
        interactor.analyticsService = app.analyticsService()
        interactor.encounterService = app.encounterService()
        interactor.featureFlagService = app.featureFlagService()
        interactor.identityService = app.identityService()
        interactor.prepopulationService = app.prepopulationService()
        interactor.profileService = app.profileService()
        interactor.checkInService = app.checkInService()
        // intentLauncher comes from activityModule, and exitOverlayListener below comes from its
        // activity, so both depend on the activity that module exposes.
        interactor.intentLauncher = ActivityModule_IntentServiceFactory.intentService(activityModule)
        interactor.uiNotificationService = app.uiNotificationService()
        // The prompt manager's factory reads persistenceService from the app component through the
        // lambda when get runs, which here is during inject.
        interactor.notificationsPromptManager =
            `CheckInFlowBuilder_Module_Companion_NotificationsPromptManager$core_standardReleaseFactory`(
                Provider { app.persistenceService() }).get()
        interactor.visitSummaryService = app.visitSummaryService()
        interactor.exitOverlayListener = activityModule.activity.exitOverlayListener
        interactor.recommendedFollowUpService = app.recommendedFollowUpService()
        // This service is resolved here from the subscription API target, this interactor's logger
        // and the REST request service, rather than taken ready-made from the app component.
        interactor.subscriptionService = AppModule_Companion_SubscriptionServiceFactory.subscriptionService(
            app.subscriptionApiTarget(), interactor.logger, app.restRequestService())
        interactor.termsService = app.termsService()
        interactor.profileIssuesService = app.profileIssuesService()
    }
}
