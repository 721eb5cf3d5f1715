/*
 * Assembles the app-wide object graph and hands out its shared services. The constructor receives
 * every module and the runtime values: context, configs, partner key, session id and listener. It
 * wires one javax.inject Provider per binding, most wrapped in DoubleCheck so the object is built
 * once, lazily, on the first get(). Bindings that need each other are joined through
 * DelegateFactory placeholders, which are created first and filled in later in the same init
 * block, so every get() must happen after construction. The AppComponent accessors read those
 * providers, the activity and message-processor subcomponents reuse them, and Builder checks
 * inputs and supplies default modules.
 */
package com.fendetra.patientapp.core.dependencies.android

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences

import com.google.android.gms.common.api.GoogleApiClient
import com.google.common.collect.ImmutableSet
import com.google.gson.Gson
import com.launchdarkly.android.LDClientInterface
import com.fendetra.flowrunner.android.dagger.FlowDependencies
import com.fendetra.flowrunner.android.dagger.FlowModule
import com.fendetra.patientapp.core.FileSystemModule
import com.fendetra.patientapp.core.FileSystemModule_CacheDirFactory
import com.fendetra.patientapp.core.MainActivity
import com.fendetra.patientapp.core.PushNotificationHandler
import com.fendetra.patientapp.core.components.sslsecurityupdater.SslSecurityUpdater
import com.fendetra.patientapp.core.android.ConfigBasedLogCatLoggerModule
import com.fendetra.patientapp.core.android.ConfigBasedLogCatLoggerModule_ConfigBasedLoggerFactory
import com.fendetra.patientapp.core.android.LogCatLogger
import com.fendetra.patientapp.core.android.service.MessageProcessor
import com.fendetra.patientapp.core.auth.AuthService2Module_Companion_ProvideAuthServiceImpl2Factory
import com.fendetra.patientapp.core.auth.AuthService2Module_Companion_ProvideFeatureFlaggedAuthServiceFactory
import com.fendetra.patientapp.core.auth.AuthServiceImpl2
import com.fendetra.patientapp.core.auth.FeatureFlaggedAuthService
import com.fendetra.patientapp.core.auth.TokenManager
import com.fendetra.patientapp.core.components.exit.AppActivityExitModule_Companion_BackButtonHandlerFactory
import com.fendetra.patientapp.core.components.exit.AppActivityExitModule_Companion_ExitActionFactory
import com.fendetra.patientapp.core.components.exit.AppActivityExitModule_Companion_ExitOverlayServiceFactory
import com.fendetra.patientapp.core.components.exit.BackButtonHandler
import com.fendetra.patientapp.core.components.exit.EmptyExitOverlayService
import com.fendetra.patientapp.core.components.exit.ExitAction
import com.fendetra.patientapp.core.components.forceupgrade.ForceUpgradeAppActivityModule
import com.fendetra.patientapp.core.components.forceupgrade.ForceUpgradeAppActivityModule_ModalProviderFactory
import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.config.LoggingConfig
import com.fendetra.patientapp.core.config.LoggingMetadataConfig
import com.fendetra.patientapp.core.dependencies.ReferralCodeServiceModule_Companion_ProvideReferralCodeServiceImplFactory
import com.fendetra.patientapp.core.dependencies.android.activity.AppMainActivityComponent
import com.fendetra.patientapp.core.dependencies.android.activity.RootModule
import com.fendetra.patientapp.core.dependencies.infrastructure.EnkounterBuilderFactory
import com.fendetra.patientapp.core.dependencies.infrastructure.EnkounterBuilderProviderModule
import com.fendetra.patientapp.core.dependencies.infrastructure.EnkounterBuilderProviderModule_ProvideEnkounterBuilderProviderFactory
import com.fendetra.patientapp.core.dependencies.infrastructure.FrescoModule
import com.fendetra.patientapp.core.dependencies.infrastructure.FrescoModule_ProvideFrescoManagerFactory
import com.fendetra.patientapp.core.dependencies.infrastructure.GoogleApiClientModule
import com.fendetra.patientapp.core.dependencies.infrastructure.GoogleApiClientModule_ProvideGoogleApiClientFactory
import com.fendetra.patientapp.core.dependencies.infrastructure.LaunchDarklyModule
import com.fendetra.patientapp.core.dependencies.infrastructure.LaunchDarklyModule_ProvideLdClientFactory
import com.fendetra.patientapp.core.dependencies.infrastructure.OpenTokModule
import com.fendetra.patientapp.core.dependencies.infrastructure.OpenTokModule_ProvideOpenTokSessionBuilderFactory
import com.fendetra.patientapp.core.dependencies.infrastructure.RxJavaSchedulersModule
import com.fendetra.patientapp.core.dependencies.infrastructure.`RxJavaSchedulersModule_ProvideIoScheduler$core_standardReleaseFactory`
import com.fendetra.patientapp.core.dependencies.networking.AppLevelApiTargetsModule
import com.fendetra.patientapp.core.dependencies.networking.AppLevelApiTargetsModule_ProvideMedicalHistoryApiTargetFactory
import com.fendetra.patientapp.core.dependencies.networking.AppLevelApiTargetsModule_ProvideMedicationSearchApiTargetFactory
import com.fendetra.patientapp.core.dependencies.networking.AppLevelApiTargetsModule_ProvideMessagesApiTargetFactory
import com.fendetra.patientapp.core.dependencies.networking.AppLevelApiTargetsModule_ProvideReactionsApiTargetFactory
import com.fendetra.patientapp.core.dependencies.networking.BasicNetworkingModule
import com.fendetra.patientapp.core.dependencies.networking.BasicNetworkingModule_ProvideBasicOkHttpInstanceFactory
import com.fendetra.patientapp.core.dependencies.networking.KBServiceNetworkingModule
import com.fendetra.patientapp.core.dependencies.networking.KBServiceNetworkingModule_ProvideStandaloneAuthlessKbServiceRetrofitFactory
import com.fendetra.patientapp.core.dependencies.networking.KBServiceNetworkingModule_ProvideStandaloneKbServiceRetrofitFactory
import com.fendetra.patientapp.core.dependencies.networking.LegacyKBServiceNetworkingModule
import com.fendetra.patientapp.core.dependencies.networking.LegacyKBServiceNetworkingModule_ProvideRestRequestServiceFactory
import com.fendetra.patientapp.core.dependencies.networking.LegacyKBServiceRetrofitModule
import com.fendetra.patientapp.core.dependencies.networking.LegacyKBServiceRetrofitModule_ProvideKbServiceRetrofitFactory
import com.fendetra.patientapp.core.dependencies.networking.PatientContactNetworkingModule
import com.fendetra.patientapp.core.dependencies.networking.PatientContactNetworkingModule_ProvidePatientContactRetrofitFactory
import com.fendetra.patientapp.core.dependencies.networking.PharmacySearchServiceNetworkingModule
import com.fendetra.patientapp.core.dependencies.networking.PharmacySearchServiceNetworkingModule_ProvidePharmacySearchServiceRetrofitFactory
import com.fendetra.patientapp.core.dependencies.networking.RetrofitModule
import com.fendetra.patientapp.core.dependencies.networking.RetrofitModule_ProvideRetrofitBuilderFactory
import com.fendetra.patientapp.core.dependencies.networking.StandardNetworkingModule_ProvideStandardOkHttpInstanceFactory
import com.fendetra.patientapp.core.dependencies.services.ActiveDeviceServiceModule
import com.fendetra.patientapp.core.dependencies.services.ActiveDeviceServiceModule_ActiveDeviceServiceFactory
import com.fendetra.patientapp.core.dependencies.services.AnalyticsServiceModule
import com.fendetra.patientapp.core.dependencies.services.AnalyticsServiceModule_AnalyticsClientInfoFactory
import com.fendetra.patientapp.core.dependencies.services.AnalyticsServiceModule_ExtendedInfoFactory
import com.fendetra.patientapp.core.dependencies.services.AnalyticsServiceModule_ProvideAnalyticsServiceFactory
import com.fendetra.patientapp.core.dependencies.services.AppsFlyerServiceModule
import com.fendetra.patientapp.core.dependencies.services.AppsFlyerServiceModule_ProvideAppsFlyerServiceFactory
import com.fendetra.patientapp.core.dependencies.services.AttachmentServiceApiTargetModule
import com.fendetra.patientapp.core.dependencies.services.AttachmentServiceApiTargetModule_ProvideApiTargetFactory
import com.fendetra.patientapp.core.dependencies.services.AttachmentServiceApiTargetModule_ProvideReduxApiTargetFactory
import com.fendetra.patientapp.core.dependencies.services.AttachmentServiceImplementationModule
import com.fendetra.patientapp.core.dependencies.services.AttachmentServiceImplementationModule_ProvideAttachmentApiFactory
import com.fendetra.patientapp.core.dependencies.services.AttachmentServiceImplementationModule_ProvideAttachmentServiceFactory
import com.fendetra.patientapp.core.dependencies.services.AttributionApiTargetModule
import com.fendetra.patientapp.core.dependencies.services.AttributionApiTargetModule_ProvideAttributionApiTargetFactory
import com.fendetra.patientapp.core.dependencies.services.AttributionServiceImplementationModule
import com.fendetra.patientapp.core.dependencies.services.`AttributionServiceImplementationModule_AttributionService$core_standardReleaseFactory`
import com.fendetra.patientapp.core.dependencies.services.AuthApiTargetModule
import com.fendetra.patientapp.core.dependencies.services.AuthApiTargetModule_ProvideAuth0RetrofitFactory
import com.fendetra.patientapp.core.dependencies.services.AuthServiceImplementationModule
import com.fendetra.patientapp.core.dependencies.services.AuthServiceImplementationModule_ProvideAuth0ApiFactory
import com.fendetra.patientapp.core.dependencies.services.AuthServiceImplementationModule_ProvideAuthServiceImplFactory
import com.fendetra.patientapp.core.dependencies.services.AuthServiceImplementationModule_ProvideTokenManagerFactory
import com.fendetra.patientapp.core.dependencies.services.ChatServiceModule
import com.fendetra.patientapp.core.dependencies.services.ChatServiceModule_ProvideChatServiceFactory
import com.fendetra.patientapp.core.dependencies.services.CheckInServiceApiTargetModule
import com.fendetra.patientapp.core.dependencies.services.CheckInServiceApiTargetModule_ProvideApiTargetFactory
import com.fendetra.patientapp.core.dependencies.services.CheckInServiceImplementationModule
import com.fendetra.patientapp.core.dependencies.services.CheckInServiceImplementationModule_ProvideCheckInServiceFactory
import com.fendetra.patientapp.core.dependencies.services.ClientLogApiTargetModule
import com.fendetra.patientapp.core.dependencies.services.ClientLogApiTargetModule_ProvideClientLogTargetFactory
import com.fendetra.patientapp.core.dependencies.services.ClientLogServiceImplementationModule
import com.fendetra.patientapp.core.dependencies.services.ClientLogServiceImplementationModule_ProvideClientLogServiceFactory
import com.fendetra.patientapp.core.dependencies.services.EncounterFeatureFlagServiceModule
import com.fendetra.patientapp.core.dependencies.services.EncounterFeatureFlagServiceModule_ProvideEncounterFeatureFlagServiceFactory
import com.fendetra.patientapp.core.dependencies.services.EncounterServiceApiTargetModule
import com.fendetra.patientapp.core.dependencies.services.EncounterServiceApiTargetModule_ProvideApiTargetFactory
import com.fendetra.patientapp.core.dependencies.services.EncounterServiceApiTargetModule_ProvideLegacyApiTargetFactory
import com.fendetra.patientapp.core.dependencies.services.EncounterServiceImplementationModule
import com.fendetra.patientapp.core.dependencies.services.EncounterServiceImplementationModule_ProvideEncounterApiFactory
import com.fendetra.patientapp.core.dependencies.services.EncounterServiceImplementationModule_ProvideEncounterServiceFactory
import com.fendetra.patientapp.core.dependencies.services.FeatureFlagServiceModule
import com.fendetra.patientapp.core.dependencies.services.FeatureFlagServiceModule_ProvideFeatureFlagServiceFactory
import com.fendetra.patientapp.core.dependencies.services.FeatureFlagServiceModule_ProvideFlagMetricsCollectorFactory
import com.fendetra.patientapp.core.dependencies.services.GooglePlacesServiceApiTargetModule
import com.fendetra.patientapp.core.dependencies.services.GooglePlacesServiceApiTargetModule_ProvideGooglePlacesServiceFactory
import com.fendetra.patientapp.core.dependencies.services.GooglePlacesServiceImplementationModule
import com.fendetra.patientapp.core.dependencies.services.GooglePlacesServiceImplementationModule_ProvideGooglePlacesServiceFactory
import com.fendetra.patientapp.core.dependencies.services.ImageIntentServiceModule
import com.fendetra.patientapp.core.dependencies.services.ImageIntentServiceModule_ImageIntentServiceFactory
import com.fendetra.patientapp.core.dependencies.services.IntentLoggerServiceModule_Companion_ProvideIntentLoggerServiceFactory
import com.fendetra.patientapp.core.dependencies.services.LabResultsServiceImplementationModule
import com.fendetra.patientapp.core.dependencies.services.LabResultsServiceImplementationModule_ProvideLabResultsServiceFactory
import com.fendetra.patientapp.core.dependencies.services.MetricsApiTargetModule
import com.fendetra.patientapp.core.dependencies.services.MetricsApiTargetModule_ProvideApiTargetFactory
import com.fendetra.patientapp.core.dependencies.services.MetricsServiceImplementationModule
import com.fendetra.patientapp.core.dependencies.services.MetricsServiceImplementationModule_ProvideMetricsServiceFactory
import com.fendetra.patientapp.core.dependencies.services.NotificationActivatedServiceModule_Companion_ProvideNotificationActivatedDetectorFactory
import com.fendetra.patientapp.core.dependencies.services.NotificationPermissionsServiceModule
import com.fendetra.patientapp.core.dependencies.services.NotificationPermissionsServiceModule_ProvideNotificationPermissionsServiceFactory
import com.fendetra.patientapp.core.dependencies.services.PageModelServiceModule
import com.fendetra.patientapp.core.dependencies.services.PageModelServiceModule_ProvidePageServiceModuleFactory
import com.fendetra.patientapp.core.dependencies.services.PaymentServiceApiTargetModule
import com.fendetra.patientapp.core.dependencies.services.PaymentServiceApiTargetModule_ProvidePaymentsApiTargetFactory
import com.fendetra.patientapp.core.dependencies.services.PaymentServiceImplementationModule
import com.fendetra.patientapp.core.dependencies.services.PermissionsServiceModule
import com.fendetra.patientapp.core.dependencies.services.PermissionsServiceModule_ProvidePermissionsServiceFactory
import com.fendetra.patientapp.core.dependencies.services.PersistenceServiceModule
import com.fendetra.patientapp.core.dependencies.services.PersistenceServiceModule_ProvideEncryptedPersistenceServiceFactory
import com.fendetra.patientapp.core.dependencies.services.PersistenceServiceModule_ProvideEncryptedSharedPreferencesFactory
import com.fendetra.patientapp.core.dependencies.services.PersistenceServiceModule_ProvideLegacySharedPreferencesFactory
import com.fendetra.patientapp.core.dependencies.services.PersistenceServiceModule_ProvideMigratedEncryptedSharedPreferencesFactory
import com.fendetra.patientapp.core.dependencies.services.PharmacySearchApiTargetModule
import com.fendetra.patientapp.core.dependencies.services.PharmacySearchApiTargetModule_ProvideApiTargetFactory
import com.fendetra.patientapp.core.dependencies.services.PharmacySearchServiceImplementationModule
import com.fendetra.patientapp.core.dependencies.services.PharmacySearchServiceImplementationModule_ProvidePharmacySearchServiceFactory
import com.fendetra.patientapp.core.dependencies.services.PracticeServiceApiTargetModule
import com.fendetra.patientapp.core.dependencies.services.PracticeServiceApiTargetModule_ProvideApiTargetFactory
import com.fendetra.patientapp.core.dependencies.services.PracticeServiceImplementationModule
import com.fendetra.patientapp.core.dependencies.services.PracticeServiceImplementationModule_ProvidePracticeServiceFactory
import com.fendetra.patientapp.core.dependencies.services.PrepopulationServiceModule_Companion_ProvidePrepopulationServiceFactory
import com.fendetra.patientapp.core.dependencies.services.ProfileBuilderServiceModule
import com.fendetra.patientapp.core.dependencies.services.ProfileBuilderServiceModule_ProvidePageServiceModuleFactory
import com.fendetra.patientapp.core.dependencies.services.ProfileIssuesServiceApiTargetModule
import com.fendetra.patientapp.core.dependencies.services.ProfileIssuesServiceApiTargetModule_ProvideApiTargetFactory
import com.fendetra.patientapp.core.dependencies.services.ProfileIssuesServiceImplementationModule
import com.fendetra.patientapp.core.dependencies.services.ProfileIssuesServiceImplementationModule_ProvideProfileIssuesServiceFactory
import com.fendetra.patientapp.core.dependencies.services.ProfileServiceApiTargetModule
import com.fendetra.patientapp.core.dependencies.services.ProfileServiceApiTargetModule_ProvideApiTargetFactory
import com.fendetra.patientapp.core.dependencies.services.ProfileServiceApiTargetModule_ProvideLegacyApiTargetFactory
import com.fendetra.patientapp.core.dependencies.services.ProfileServiceImplementationModule
import com.fendetra.patientapp.core.dependencies.services.ProfileServiceImplementationModule_ProvideProfileApiFactory
import com.fendetra.patientapp.core.dependencies.services.ProfileServiceImplementationModule_ProvideProfileServiceFactory
import com.fendetra.patientapp.core.dependencies.services.ProviderProfileServiceApiTargetModule
import com.fendetra.patientapp.core.dependencies.services.ProviderProfileServiceApiTargetModule_ProvideReduxApiTargetFactory
import com.fendetra.patientapp.core.dependencies.services.ProviderProfileServiceApiTargetModule_ProvideStandaloneApiTargetFactory
import com.fendetra.patientapp.core.dependencies.services.ProviderProfileServiceImplementationModule
import com.fendetra.patientapp.core.dependencies.services.ProviderProfileServiceImplementationModule_ProvideProviderApiFactory
import com.fendetra.patientapp.core.dependencies.services.ProviderProfileServiceImplementationModule_ProvideProviderProfileServiceFactory
import com.fendetra.patientapp.core.dependencies.services.RecommendedFollowUpServiceImplementationModule
import com.fendetra.patientapp.core.dependencies.services.RecommendedFollowUpServiceImplementationModule_ProvideRecommendedFollowUpServiceFactory
import com.fendetra.patientapp.core.dependencies.services.SubscriptionApiTargetModule
import com.fendetra.patientapp.core.dependencies.services.SubscriptionApiTargetModule_ProvideSubscriptionApiTargetFactory
import com.fendetra.patientapp.core.dependencies.services.TermsServiceApiTargetModule
import com.fendetra.patientapp.core.dependencies.services.TermsServiceApiTargetModule_ProvideApiTargetFactory
import com.fendetra.patientapp.core.dependencies.services.TermsServiceImplementationModule
import com.fendetra.patientapp.core.dependencies.services.TermsServiceImplementationModule_ProvideTermsServiceFactory
import com.fendetra.patientapp.core.dependencies.services.TokBoxServiceModule
import com.fendetra.patientapp.core.dependencies.services.TokBoxServiceModule_ProvideTokBoxServiceFactory
import com.fendetra.patientapp.core.dependencies.services.UINotificationServiceModule
import com.fendetra.patientapp.core.dependencies.services.UINotificationServiceModule_ProvideUINotificationServiceFactory
import com.fendetra.patientapp.core.dependencies.services.VisitSummaryApiTargetModule
import com.fendetra.patientapp.core.dependencies.services.VisitSummaryApiTargetModule_ProvideApiTargetFactory
import com.fendetra.patientapp.core.dependencies.services.VisitSummaryServiceImplementationModule
import com.fendetra.patientapp.core.dependencies.services.VisitSummaryServiceImplementationModule_ProvideVisitSummaryServiceFactory
import com.fendetra.patientapp.core.fresco.FrescoManager
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.metrics.ClientInfo
import com.fendetra.patientapp.core.metrics.ExtendedInfo
import com.fendetra.patientapp.core.metrics.InstallIdModule
import com.fendetra.patientapp.core.metrics.InstallIdModule_ProvideInstallIdFactory
import com.fendetra.patientapp.core.metrics.InstallIdModule_ProvideInstallIdProviderFactory
import com.fendetra.patientapp.core.metrics.InstallIdProvider
import com.fendetra.patientapp.core.metrics.MetricsService
import com.fendetra.patientapp.core.metrics.flow.FlowAnalyticsApiTarget
import com.fendetra.patientapp.core.metrics.flow.FlowAnalyticsApiTargetModule
import com.fendetra.patientapp.core.metrics.flow.FlowAnalyticsApiTargetModule_ProvideApiTargetFactory
import com.fendetra.patientapp.core.metrics.flow.FlowAnalyticsService
import com.fendetra.patientapp.core.metrics.flow.FlowAnalyticsServiceImplementationModule
import com.fendetra.patientapp.core.metrics.flow.FlowAnalyticsServiceImplementationModule_ProvideFlowAnalyticsServiceFactory
import com.fendetra.patientapp.core.network.model.account.AccountServiceModule
import com.fendetra.patientapp.core.network.target.AccountApiModule
import com.fendetra.patientapp.core.network.target.AccountApiModule_ProvidesAccountApiTargetFactory
import com.fendetra.patientapp.core.network.target.AccountApiTarget
import com.fendetra.patientapp.core.network.target.AttributionApiTarget
import com.fendetra.patientapp.core.network.target.CheckInApiTarget
import com.fendetra.patientapp.core.network.target.DtcPlanApiTarget
import com.fendetra.patientapp.core.network.target.DtcPlanApiTargetModule
import com.fendetra.patientapp.core.network.target.DtcPlanApiTargetModule_ProvideDtcPlanApiTargetFactory
import com.fendetra.patientapp.core.network.target.EligibilityApiModule
import com.fendetra.patientapp.core.network.target.EligibilityApiTarget
import com.fendetra.patientapp.core.network.target.MedicalHistoryApiTarget
import com.fendetra.patientapp.core.network.target.PatientContactApiTarget
import com.fendetra.patientapp.core.network.target.PaymentsApiTarget
import com.fendetra.patientapp.core.network.target.PharmacySearchApiTarget
import com.fendetra.patientapp.core.network.target.ReactionsApiTarget
import com.fendetra.patientapp.core.network.target.SubscriptionApiTarget
import com.fendetra.patientapp.core.network.target.SumoLogicLogApiTarget
import com.fendetra.patientapp.core.network.target.SumoLogicMetricApiTarget
import com.fendetra.patientapp.core.network.target.VisitSummary20181220ApiTarget
import com.fendetra.patientapp.core.redux.api.AttachmentApi
import com.fendetra.patientapp.core.redux.api.Auth0Api
import com.fendetra.patientapp.core.redux.api.EncounterApi
import com.fendetra.patientapp.core.redux.api.GooglePlacesApi
import com.fendetra.patientapp.core.redux.api.ProfileApi
import com.fendetra.patientapp.core.redux.api.ProviderApi
import com.fendetra.patientapp.core.redux.api.target.AttachmentApiTarget
import com.fendetra.patientapp.core.redux.api.target.AttachmentDownloaderApiModule
import com.fendetra.patientapp.core.redux.api.target.AttachmentDownloaderApiTarget
import com.fendetra.patientapp.core.redux.api.target.Auth0ApiTarget
import com.fendetra.patientapp.core.redux.api.target.EncounterApiTarget
import com.fendetra.patientapp.core.redux.api.target.GooglePlacesApiTarget
import com.fendetra.patientapp.core.redux.api.target.MedicationSearchApiTarget
import com.fendetra.patientapp.core.redux.api.target.MessagesApiTarget
import com.fendetra.patientapp.core.redux.api.target.PracticeApiTarget
import com.fendetra.patientapp.core.redux.api.target.ProfileApiTarget
import com.fendetra.patientapp.core.redux.api.target.ProfileIssuesApiTarget
import com.fendetra.patientapp.core.redux.api.target.ProviderApiTarget
import com.fendetra.patientapp.core.redux.api.target.TermsApiTarget
import com.fendetra.patientapp.core.redux.monitor.DeferredActionMonitor
import com.fendetra.patientapp.core.root.RootBlockingModalProvider
import com.fendetra.patientapp.core.sdk.EmptySdkCallbackLogicModule
import com.fendetra.patientapp.core.sdk.EmptySdkCallbackLogicModule_SdkCallbackListenerFactory
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.sdk.SdkCallbackLogic
import com.fendetra.patientapp.core.sdk.partnerkey.PartnerKeyHeaderInterceptor
import com.fendetra.patientapp.core.sdk.partnerkey.PartnerKeyHeaderModule_Companion_ProvidePartnerKeyHeaderInterceptorFactory
import com.fendetra.patientapp.core.sdk.patientidentifier.PatientIdentifierListenerInternal
import com.fendetra.patientapp.core.service.AppsFlyerService
import com.fendetra.patientapp.core.service.AttachmentService
import com.fendetra.patientapp.core.service.AttributionService
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.ChatService
import com.fendetra.patientapp.core.service.CheckInService
import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.EncounterFeatureFlagService
import com.fendetra.patientapp.core.service.EncounterService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.IdentityService
import com.fendetra.patientapp.core.service.ImageIntentService
import com.fendetra.patientapp.core.service.InstallReferrerCheckerModule
import com.fendetra.patientapp.core.service.LabResultsService
import com.fendetra.patientapp.core.service.NewInstallChecker
import com.fendetra.patientapp.core.service.NewInstallCheckerModule
import com.fendetra.patientapp.core.service.NotificationPermissionsService
import com.fendetra.patientapp.core.service.PaymentService
import com.fendetra.patientapp.core.service.PermissionsService
import com.fendetra.patientapp.core.service.PersistenceService
import com.fendetra.patientapp.core.service.PharmacySearchService
import com.fendetra.patientapp.core.service.PracticeService
import com.fendetra.patientapp.core.service.PrepopulationService
import com.fendetra.patientapp.core.service.ProfileIssuesService
import com.fendetra.patientapp.core.service.ProfileService
import com.fendetra.patientapp.core.service.ProviderProfileService
import com.fendetra.patientapp.core.service.RecommendedFollowUpService
import com.fendetra.patientapp.core.service.ReferralCodeService
import com.fendetra.patientapp.core.service.RestRequestService
import com.fendetra.patientapp.core.service.SignOutAction
import com.fendetra.patientapp.core.service.TermsService
import com.fendetra.patientapp.core.service.TokBoxService
import com.fendetra.patientapp.core.service.UINotificationService
import com.fendetra.patientapp.core.service.VisitSummaryService
import com.fendetra.patientapp.core.service.botchat.PageModelService
import com.fendetra.patientapp.core.service.careplan.CacheCleanerJobModule
import com.fendetra.patientapp.core.service.encounter.ActiveDeviceService
import com.fendetra.patientapp.core.service.featureflag.FlagMetricsCollector
import com.fendetra.patientapp.core.service.impl.AuthServiceImpl
import com.fendetra.patientapp.core.service.impl.IdentityServiceModule
import com.fendetra.patientapp.core.service.impl.IdentityServiceModule_IdentityServiceFactory
import com.fendetra.patientapp.core.service.impl.IntentLoggerService
import com.fendetra.patientapp.core.service.impl.NotificationActivatedService
import com.fendetra.patientapp.core.service.impl.PrepopulationServiceImpl
import com.fendetra.patientapp.core.service.impl.ReferralCodeServiceImpl
import com.fendetra.patientapp.core.service.impl.opentok.OpenTokSessionBuilder
import com.fendetra.patientapp.core.service.patientcontact.AppPatientContactModule
import com.fendetra.patientapp.core.service.patientcontact.AppPatientContactModule_ProvidePatientContactFactory
import com.fendetra.patientapp.core.service.patientcontact.FirebaseModule
import com.fendetra.patientapp.core.service.patientcontact.FirebaseModule_ProvideFirebaseTokenVendorFactory
import com.fendetra.patientapp.core.service.patientcontact.FirebaseTokenVendor
import com.fendetra.patientapp.core.service.patientcontact.PatientContact
import com.fendetra.patientapp.core.service.profilebuilder.ProfileBuilderService

import dagger.internal.DelegateFactory
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions

import io.reactivex.Scheduler
import io.reactivex.Single

import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * Every module arrives as an explicit argument. Builder.build() passes a fresh no-argument
 * instance for each of them except AppsFlyerServiceModule, which a caller may supply. Only the
 * values that accessor methods or subcomponents read after construction are copied into fields.
 * The rest are used only while init wires providers, so they are not reachable afterwards. The
 * trailing runtime values have already been null-checked by Builder.build() before this
 * constructor runs.
 */
internal class DaggerAppComponent(
  animationValuesModule: AnimationValuesModule,
  appModuleV2: AppModuleV2,
  accountServiceModule: AccountServiceModule,
  accountApiModule: AccountApiModule,
  kBServiceNetworkingModule: KBServiceNetworkingModule,
  retrofitModule: RetrofitModule,
  basicNetworkingModule: BasicNetworkingModule,
  analyticsServiceModule: AnalyticsServiceModule,
  attachmentDownloaderApiModule: AttachmentDownloaderApiModule,
  attachmentServiceApiTargetModule: AttachmentServiceApiTargetModule,
  attachmentServiceImplementationModule: AttachmentServiceImplementationModule,
  identityServiceModule: IdentityServiceModule,
  authApiTargetModule: AuthApiTargetModule,
  authServiceImplementationModule: AuthServiceImplementationModule,
  chatServiceModule: ChatServiceModule,
  checkInServiceApiTargetModule: CheckInServiceApiTargetModule,
  checkInServiceImplementationModule: CheckInServiceImplementationModule,
  clientLogApiTargetModule: ClientLogApiTargetModule,
  clientLogServiceImplementationModule: ClientLogServiceImplementationModule,
  dtcPlanApiTargetModule: DtcPlanApiTargetModule,
  eligibilityApiModule: EligibilityApiModule,
  encounterFeatureFlagServiceModule: EncounterFeatureFlagServiceModule,
  encounterServiceApiTargetModule: EncounterServiceApiTargetModule,
  encounterServiceImplementationModule: EncounterServiceImplementationModule,
  featureFlagServiceModule: FeatureFlagServiceModule,
  flowAnalyticsApiTargetModule: FlowAnalyticsApiTargetModule,
  flowAnalyticsServiceImplementationModule: FlowAnalyticsServiceImplementationModule,
  googlePlacesServiceApiTargetModule: GooglePlacesServiceApiTargetModule,
  googlePlacesServiceImplementationModule: GooglePlacesServiceImplementationModule,
  metricsApiTargetModule: MetricsApiTargetModule,
  metricsServiceImplementationModule: MetricsServiceImplementationModule,
  notificationPermissionsServiceModule: NotificationPermissionsServiceModule,
  pageModelServiceModule: PageModelServiceModule,
  paymentServiceImplementationModule: PaymentServiceImplementationModule,
  paymentServiceApiTargetModule: PaymentServiceApiTargetModule,
  pharmacySearchApiTargetModule: PharmacySearchApiTargetModule,
  pharmacySearchServiceImplementationModule: PharmacySearchServiceImplementationModule,
  persistenceServiceModule: PersistenceServiceModule,
  practiceServiceApiTargetModule: PracticeServiceApiTargetModule,
  practiceServiceImplementationModule: PracticeServiceImplementationModule,
  profileBuilderServiceModule: ProfileBuilderServiceModule,
  profileIssuesServiceApiTargetModule: ProfileIssuesServiceApiTargetModule,
  profileIssuesServiceImplementationModule: ProfileIssuesServiceImplementationModule,
  profileServiceApiTargetModule: ProfileServiceApiTargetModule,
  profileServiceImplementationModule: ProfileServiceImplementationModule,
  providerProfileServiceApiTargetModule: ProviderProfileServiceApiTargetModule,
  providerProfileServiceImplementationModule: ProviderProfileServiceImplementationModule,
  subscriptionApiTargetModule: SubscriptionApiTargetModule,
  attributionApiTargetModule: AttributionApiTargetModule,
  attributionServiceImplementationModule: AttributionServiceImplementationModule,
  termsServiceApiTargetModule: TermsServiceApiTargetModule,
  termsServiceImplementationModule: TermsServiceImplementationModule,
  tokBoxServiceModule: TokBoxServiceModule,
  uINotificationServiceModule: UINotificationServiceModule,
  visitSummaryApiTargetModule: VisitSummaryApiTargetModule,
  visitSummaryServiceImplementationModule: VisitSummaryServiceImplementationModule,
  labResultsServiceImplementationModule: LabResultsServiceImplementationModule,
  recommendedFollowUpServiceImplementationModule: RecommendedFollowUpServiceImplementationModule,
  legacyKBServiceNetworkingModule: LegacyKBServiceNetworkingModule,
  pharmacySearchServiceNetworkingModule: PharmacySearchServiceNetworkingModule,
  enkounterBuilderProviderModule: EnkounterBuilderProviderModule,
  installIdModule: InstallIdModule,
  jodaTimeInitializerModule: JodaTimeInitializerModule,
  launchDarklyModule: LaunchDarklyModule,
  openTokModule: OpenTokModule,
  newInstallCheckerModule: NewInstallCheckerModule,
  installReferrerCheckerModule: InstallReferrerCheckerModule,
  appLevelApiTargetsModule: AppLevelApiTargetsModule,
  legacyKBServiceRetrofitModule: LegacyKBServiceRetrofitModule,
  imageIntentServiceModule: ImageIntentServiceModule,
  rxJavaSchedulersModule: RxJavaSchedulersModule,
  flowModule: FlowModule,
  appsFlyerServiceModule: AppsFlyerServiceModule,
  emptySdkCallbackLogicModule: EmptySdkCallbackLogicModule,
  activeDeviceServiceModule: ActiveDeviceServiceModule,
  configBasedLogCatLoggerModule: ConfigBasedLogCatLoggerModule,
  appPatientContactModule: AppPatientContactModule,
  patientContactNetworkingModule: PatientContactNetworkingModule,
  firebaseModule: FirebaseModule,
  context: Context,
  environmentConfig: EnvironmentConfig,
  loggingConfig: LoggingConfig,
  loggingMetadataConfig: LoggingMetadataConfig,
  patientIdentifierListener: PatientIdentifierListenerInternal,
  playStoreAppId: String,
  sdkPartnerKey: String,
  sessionId: String,
  shouldShowSessionId: Boolean,
) : AppComponent {
  // The raw application Context. context() returns it, newInstallChecker() reads it, and so does
  // the activity subcomponent's cache-cleaner wiring; contextProvider wraps this same object for
  // the factories.
  public val context: Context

  // Returned unchanged by sessionId(); sessionIdProvider wraps the same string for the metrics,
  // client-log and flow-analytics services built in init.
  public val sessionId: String

  // Kept because identityService() calls the module's provision function directly on every call
  // rather than going through identityServiceProvider.
  public val identityServiceModule: IdentityServiceModule

  // Kept so attachmentDownloader() can ask the module for a new download target each time it is
  // called; nothing in this class caches that target.
  public val attachmentDownloaderApiModule: AttachmentDownloaderApiModule

  public val retrofitModule: RetrofitModule

  // Returned as-is by environmentConfig(); environmentConfigProvider hands the same object to
  // every factory that builds a URL-bearing target or client.
  public val environmentConfig: EnvironmentConfig

  // jodaTimeInitializer() asks this module for an initializer on each call, so callers get
  // whatever the module returns per call, not a memoized value.
  public val jodaTimeInitializerModule: JodaTimeInitializerModule

  public val newInstallCheckerModule: NewInstallCheckerModule

  // newInstallChecker() asks this module for an install-referrer checker bound to context on each
  // call.
  public val installReferrerCheckerModule: InstallReferrerCheckerModule

  // paymentsService() builds a PaymentService from this module on every call, so unlike most
  // services here, PaymentService is not memoized by this component.
  public val paymentServiceImplementationModule: PaymentServiceImplementationModule

  // This value, shouldShowSessionId and patientIdentifierListener below are stored once and
  // returned unchanged by their accessors; Builder.build() has already rejected null for each.
  public val playStoreAppId: String

  public val shouldShowSessionId: Boolean

  public val patientIdentifierListener: PatientIdentifierListenerInternal

  public val eligibilityApiModule: EligibilityApiModule

  public val legacyKBServiceNetworkingModule: LegacyKBServiceNetworkingModule

  // flowDependencies() passes this module together with the memoized standard OkHttp client to the
  // flow runner each time it is called.
  public val flowModule: FlowModule

  // Memoized, so one Gson instance is shared by the Retrofit builder provider and the encrypted
  // persistence service.
  public lateinit var provideGsonProvider: Provider<Gson>

  // Memoized basic client. The metrics, client-log, flow-analytics and Auth0 targets use it
  // directly, and the standard client is built on top of it.
  public lateinit var provideBasicOkHttpInstanceProvider: Provider<OkHttpClient>

  // Not wrapped in DoubleCheck, so each consumer's get() calls the factory again; only the Gson
  // passed in is shared between those builders.
  public lateinit var provideRetrofitBuilderProvider: Provider<Retrofit.Builder>

  // Holds a DelegateFactory placeholder until init sets its delegate to the memoized
  // FeatureFlaggedAuthService provider; a get() before that point throws.
  public lateinit var provideAuthServiceProvider: Provider<AuthService>

  // This provider, loggingConfigProvider, environmentConfigProvider,
  // loggingMetadataConfigProvider, contextProvider and sdkPartnerKeyProvider wrap constructor
  // values, so each get() returns that same object.
  public lateinit var sessionIdProvider: Provider<String>

  public lateinit var loggingConfigProvider: Provider<LoggingConfig>

  // Memoized logger derived from loggingConfig. Identity, metrics, client-log and flow-analytics
  // services use it, as does the activity's back-button handler.
  public lateinit var configBasedLoggerProvider: Provider<LogCatLogger>

  // Unscoped, so each get() asks the factory again using the current AuthService and logger.
  public lateinit var identityServiceProvider: Provider<IdentityService>

  public lateinit var environmentConfigProvider: Provider<EnvironmentConfig>

  // The numbered siblings provideApiTargetProvider2 through 11 hold unrelated target types. The
  // suffix only keeps the names apart, so check the declared type before reusing one.
  public lateinit var provideApiTargetProvider: Provider<SumoLogicMetricApiTarget>

  public lateinit var loggingMetadataConfigProvider: Provider<LoggingMetadataConfig>

  public lateinit var provideMetricsServiceProvider: Provider<MetricsService>

  public lateinit var contextProvider: Provider<Context>

  public lateinit var provideAuth0RetrofitProvider: Provider<Auth0ApiTarget>

  // Memoized service built from the legacy networking module alone. Its state also feeds the
  // activity's DeferredActionMonitor, and many APIs and services take it.
  public lateinit var provideRestRequestServiceProvider: Provider<RestRequestService>

  public lateinit var provideClientLogTargetProvider: Provider<SumoLogicLogApiTarget>

  public lateinit var provideClientLogServiceProvider: Provider<ClientLogService>

  // Unscoped: the factory is asked again on every get(), using the memoized Auth0 target, auth
  // service, rest service and client log.
  public lateinit var provideAuth0ApiProvider: Provider<Auth0Api>

  // Unscoped scheduler provider used by the three shared-preferences and persistence bindings.
  public lateinit var `provideIoScheduler$core_standardReleaseProvider`: Provider<Scheduler>

  // Three shared-preferences bindings: legacy and encrypted preferences are each wrapped in a
  // Single, and the migrated one below is built from both. Only the migrated one reaches the
  // persistence service.
  public lateinit var provideLegacySharedPreferencesProvider: Provider<Single<SharedPreferences>>

  public lateinit var provideEncryptedSharedPreferencesProvider:
      Provider<Single<EncryptedSharedPreferences>>

  public lateinit var provideMigratedEncryptedSharedPreferencesProvider:
      Provider<Single<EncryptedSharedPreferences>>

  // The single encrypted PersistenceService behind persistenceService(), auth, install id,
  // analytics, visit summary and newInstallChecker().
  public lateinit var provideEncryptedPersistenceServiceProvider: Provider<PersistenceService>

  public lateinit var provideAuthServiceImplProvider: Provider<AuthServiceImpl>

  public lateinit var sdkPartnerKeyProvider: Provider<String>

  public lateinit var provideAuthServiceImpl2Provider: Provider<AuthServiceImpl2>

  // A placeholder like the auth one, because FeatureFlaggedAuthService needs feature flags while
  // FeatureFlagService needs AuthService.
  public lateinit var provideFeatureFlagServiceProvider: Provider<FeatureFlagService>

  // Unscoped. authService() wraps this provider in DoubleCheck, but featureFlaggedAuthService()
  // reads it directly and so does not go through that memoized instance.
  public lateinit var provideFeatureFlaggedAuthServiceProvider: Provider<FeatureFlaggedAuthService>

  // A placeholder, because the flag metrics collector needs the LD client and the LD client
  // factory needs that collector.
  public lateinit var provideLdClientProvider: Provider<Single<LDClientInterface>>

  public lateinit var provideFlagMetricsCollectorProvider: Provider<FlagMetricsCollector>

  // InstallIdProvider object; provideInstallIdProvider2 below derives a Single<String> of the id
  // from it, and most consumers take that Single.
  public lateinit var provideInstallIdProvider: Provider<InstallIdProvider>

  public lateinit var provideInstallIdProvider2: Provider<Single<String>>

  // Memoized client built from the basic client plus metrics, context and logging config. It
  // underlies every Retrofit instance built after it in init.
  public lateinit var provideStandardOkHttpInstanceProvider: Provider<OkHttpClient>

  public lateinit var providePartnerKeyHeaderInterceptorProvider:
      Provider<PartnerKeyHeaderInterceptor>

  // The legacy KB Retrofit instance, built with AuthService; the legacy redux targets for
  // encounter, attachment, profile and provider come from it.
  public lateinit var provideKbServiceRetrofitProvider: Provider<Retrofit>

  // Legacy encounter target from the legacy Retrofit; provideApiTargetProvider2 has the same type
  // but comes from the standalone Retrofit, and encounterApiTarget() returns that one.
  public lateinit var provideLegacyApiTargetProvider: Provider<EncounterApiTarget>

  public lateinit var provideEncounterServiceProvider: Provider<EncounterService>

  // Unscoped: each get() asks the factory again with the legacy target and the EncounterService
  // placeholder.
  public lateinit var provideEncounterApiProvider: Provider<EncounterApi>

  public lateinit var provideTokenManagerProvider: Provider<TokenManager>

  // Standalone KB Retrofit built with TokenManager instead of AuthService. Most newer targets,
  // including eligibility, account and the app-level ones, are created from it.
  public lateinit var provideStandaloneKbServiceRetrofitProvider: Provider<Retrofit>

  public lateinit var provideApiTargetProvider2: Provider<EncounterApiTarget>

  public lateinit var provideEncounterFeatureFlagServiceProvider:
      Provider<EncounterFeatureFlagService>

  public lateinit var activeDeviceServiceProvider: Provider<ActiveDeviceService>

  public lateinit var providesAccountApiTargetProvider: Provider<AccountApiTarget>

  // Legacy attachment target; provideApiTargetProvider11 is the standalone one of the same type
  // returned by attachmentApiTarget().
  public lateinit var provideReduxApiTargetProvider: Provider<AttachmentApiTarget>

  public lateinit var provideAttachmentServiceProvider: Provider<AttachmentService>

  public lateinit var provideAttachmentApiProvider: Provider<AttachmentApi>

  public lateinit var provideApiTargetProvider3: Provider<CheckInApiTarget>

  public lateinit var provideCheckInServiceProvider: Provider<CheckInService>

  public lateinit var provideApiTargetProvider4: Provider<FlowAnalyticsApiTarget>

  public lateinit var provideFlowAnalyticsServiceProvider: Provider<FlowAnalyticsService>

  // A placeholder, because AppsFlyerService needs AnalyticsService and AnalyticsService needs
  // AppsFlyerService.
  public lateinit var provideAnalyticsServiceProvider: Provider<AnalyticsService>

  public lateinit var provideAppsFlyerServiceProvider: Provider<AppsFlyerService>

  public lateinit var extendedInfoProvider: Provider<ExtendedInfo>

  // Single of ClientInfo shared by analytics and PatientContact, derived from
  // extendedInfoProvider, context and client log.
  public lateinit var analyticsClientInfoProvider: Provider<Single<ClientInfo>>

  public lateinit var providePatientContactRetrofitProvider: Provider<PatientContactApiTarget>

  public lateinit var provideFirebaseTokenVendorProvider: Provider<FirebaseTokenVendor>

  public lateinit var providePatientContactProvider: Provider<PatientContact>

  public lateinit var providePaymentsApiTargetProvider: Provider<PaymentsApiTarget>

  public lateinit var providePharmacySearchServiceRetrofitProvider: Provider<Retrofit>

  public lateinit var provideApiTargetProvider5: Provider<PharmacySearchApiTarget>

  public lateinit var providePharmacySearchServiceProvider: Provider<PharmacySearchService>

  // A Retrofit built without TokenManager or AuthService; only the practice target is created from
  // it.
  public lateinit var provideStandaloneAuthlessKbServiceRetrofitProvider: Provider<Retrofit>

  public lateinit var provideApiTargetProvider6: Provider<PracticeApiTarget>

  public lateinit var providePracticeServiceProvider: Provider<PracticeService>

  public lateinit var provideApiTargetProvider7: Provider<ProfileIssuesApiTarget>

  public lateinit var provideProfileIssuesServiceProvider: Provider<ProfileIssuesService>

  // Legacy profile target from the legacy Retrofit; provideApiTargetProvider8 is the standalone
  // one of the same type.
  public lateinit var provideLegacyApiTargetProvider2: Provider<ProfileApiTarget>

  public lateinit var provideProfileServiceProvider: Provider<ProfileService>

  public lateinit var provideProfileApiProvider: Provider<ProfileApi>

  public lateinit var provideApiTargetProvider8: Provider<ProfileApiTarget>

  public lateinit var providePushNotificationHandlerProvider: Provider<PushNotificationHandler>

  // Legacy provider target; provideStandaloneApiTargetProvider is the standalone one of the same
  // type, returned by providerApiTarget().
  public lateinit var provideReduxApiTargetProvider2: Provider<ProviderApiTarget>

  public lateinit var provideProviderProfileServiceProvider: Provider<ProviderProfileService>

  public lateinit var provideProviderApiProvider: Provider<ProviderApi>

  public lateinit var provideApiTargetProvider9: Provider<VisitSummary20181220ApiTarget>

  public lateinit var provideVisitSummaryServiceProvider: Provider<VisitSummaryService>

  public lateinit var provideLabResultsServiceProvider: Provider<LabResultsService>

  public lateinit var provideRecommendedFollowUpServiceProvider: Provider<RecommendedFollowUpService>

  public lateinit var provideApiTargetProvider10: Provider<TermsApiTarget>

  public lateinit var provideTermsServiceProvider: Provider<TermsService>

  // Despite its name, this yields ProfileBuilderService; the Provider2 below yields
  // PageModelService.
  public lateinit var providePageServiceModuleProvider: Provider<ProfileBuilderService>

  public lateinit var providePageServiceModuleProvider2: Provider<PageModelService>

  public lateinit var provideUINotificationServiceProvider: Provider<UINotificationService>

  public lateinit var provideOpenTokSessionBuilderProvider: Provider<OpenTokSessionBuilder>

  public lateinit var provideTokBoxServiceProvider: Provider<TokBoxService>

  public lateinit var provideChatServiceProvider: Provider<ChatService>

  public lateinit var provideAttributionApiTargetProvider: Provider<AttributionApiTarget>

  public lateinit var `attributionService$core_standardReleaseProvider`:
      Provider<AttributionService>

  public lateinit var imageIntentServiceProvider: Provider<ImageIntentService>

  // Despite its name, this holds the GooglePlacesApiTarget; provideGooglePlacesServiceProvider2
  // holds the GooglePlacesApi built on it.
  public lateinit var provideGooglePlacesServiceProvider: Provider<GooglePlacesApiTarget>

  public lateinit var provideGooglePlacesServiceProvider2: Provider<GooglePlacesApi>

  public lateinit var provideEnkounterBuilderProvider: Provider<EnkounterBuilderFactory>

  public lateinit var provideDtcPlanApiTargetProvider: Provider<DtcPlanApiTarget>

  public lateinit var provideMessagesApiTargetProvider: Provider<MessagesApiTarget>

  public lateinit var provideMedicalHistoryApiTargetProvider: Provider<MedicalHistoryApiTarget>

  public lateinit var provideMedicationSearchApiTargetProvider:
      Provider<MedicationSearchApiTarget>

  public lateinit var provideReactionsApiTargetProvider: Provider<ReactionsApiTarget>

  public lateinit var provideSubscriptionApiTargetProvider: Provider<SubscriptionApiTarget>

  public lateinit var provideApiTargetProvider11: Provider<AttachmentApiTarget>

  public lateinit var provideStandaloneApiTargetProvider: Provider<ProviderApiTarget>

  // One memoized instance serves as the only sign-out action, as one of the activity's intent
  // processors and as the activity's prepopulationService.
  public lateinit var providePrepopulationServiceProvider: Provider<PrepopulationServiceImpl>

  public lateinit var provideReferralCodeServiceImplProvider: Provider<ReferralCodeServiceImpl>

  public lateinit var sdkCallbackListenerProvider: Provider<SdkCallbackLogic>

  public lateinit var provideNotificationActivatedDetectorProvider:
      Provider<NotificationActivatedService>

  public lateinit var provideIntentLoggerServiceProvider: Provider<IntentLoggerService>

  public lateinit var provideNotificationPermissionsServiceProvider:
      Provider<NotificationPermissionsService>

  // Providers are assigned in dependency order, because reading a lateinit field before it is set
  // throws. No get() runs here: DoubleCheck and the factories defer construction, so a
  // DelegateFactory can be handed to consumers before its delegate exists, as long as setDelegate
  // runs before init returns. Moving a setDelegate call below a get(), or adding a get() inside
  // init, would break that.
  init {
    this.context = context
    this.sessionId = sessionId
    this.identityServiceModule = identityServiceModule
    this.attachmentDownloaderApiModule = attachmentDownloaderApiModule
    this.retrofitModule = retrofitModule
    this.environmentConfig = environmentConfig
    this.jodaTimeInitializerModule = jodaTimeInitializerModule
    this.newInstallCheckerModule = newInstallCheckerModule
    this.installReferrerCheckerModule = installReferrerCheckerModule
    this.paymentServiceImplementationModule = paymentServiceImplementationModule
    this.playStoreAppId = playStoreAppId
    this.shouldShowSessionId = shouldShowSessionId
    this.patientIdentifierListener = patientIdentifierListener
    this.eligibilityApiModule = eligibilityApiModule
    this.legacyKBServiceNetworkingModule = legacyKBServiceNetworkingModule
    this.flowModule = flowModule
    // DoubleCheck memoizes on the first get(), so later gets return the same Gson.
    this.provideGsonProvider =
        DoubleCheck.provider(
            AppModuleV2_ProvideGsonFactory.create(
                appModuleV2,
            )
        )
    this.provideBasicOkHttpInstanceProvider =
        DoubleCheck.provider(
            BasicNetworkingModule_ProvideBasicOkHttpInstanceFactory.create(
                basicNetworkingModule,
            )
        )
    // Left unmemoized; the shared Gson provider is its only dependency here.
    this.provideRetrofitBuilderProvider =
        RetrofitModule_ProvideRetrofitBuilderFactory.create(
            retrofitModule,
            provideGsonProvider
        )
    // Delegate factories break dependency cycles; their delegates are set further down.
    this.provideAuthServiceProvider = DelegateFactory<AuthService>()
    // InstanceFactory.create rejects a null instance; the Builder's checks already guarantee these
    // values are present.
    this.sessionIdProvider = InstanceFactory.create(sessionId)
    this.loggingConfigProvider = InstanceFactory.create(loggingConfig)
    this.configBasedLoggerProvider =
        DoubleCheck.provider(
            ConfigBasedLogCatLoggerModule_ConfigBasedLoggerFactory.create(
                configBasedLogCatLoggerModule,
                loggingConfigProvider
            )
        )
    // This is the first consumer of the AuthService placeholder. The loop runs AuthService to
    // FeatureFlaggedAuthService to AuthServiceImpl to Auth0Api to the Auth0 target and back to
    // AuthService, and a second loop runs through FeatureFlagService, which also takes
    // AuthService.
    this.identityServiceProvider =
        IdentityServiceModule_IdentityServiceFactory.create(
            identityServiceModule,
            provideAuthServiceProvider,
            configBasedLoggerProvider
        )
    this.environmentConfigProvider = InstanceFactory.create(environmentConfig)
    this.provideApiTargetProvider =
        DoubleCheck.provider(
            MetricsApiTargetModule_ProvideApiTargetFactory.create(
                metricsApiTargetModule,
                provideBasicOkHttpInstanceProvider,
                environmentConfigProvider
            )
        )
    this.loggingMetadataConfigProvider = InstanceFactory.create(loggingMetadataConfig)
    // The metrics service reaches the AuthService placeholder through identityServiceProvider, so
    // it must not be resolved before init has set that delegate.
    this.provideMetricsServiceProvider =
        DoubleCheck.provider(
            MetricsServiceImplementationModule_ProvideMetricsServiceFactory.create(
                metricsServiceImplementationModule,
                sessionIdProvider,
                identityServiceProvider,
                provideApiTargetProvider,
                loggingMetadataConfigProvider,
                configBasedLoggerProvider
            )
        )
    this.contextProvider = InstanceFactory.create(context)
    // The Auth0 target uses the basic client, not the standard one, and takes the AuthService
    // placeholder and the metrics service as well.
    this.provideAuth0RetrofitProvider =
        DoubleCheck.provider(
            AuthApiTargetModule_ProvideAuth0RetrofitFactory.create(
                authApiTargetModule,
                provideBasicOkHttpInstanceProvider,
                provideRetrofitBuilderProvider,
                provideAuthServiceProvider,
                provideMetricsServiceProvider,
                contextProvider,
                environmentConfigProvider
            )
        )
    this.provideRestRequestServiceProvider =
        DoubleCheck.provider(
            LegacyKBServiceNetworkingModule_ProvideRestRequestServiceFactory.create(
                legacyKBServiceNetworkingModule,
            )
        )
    this.provideClientLogTargetProvider =
        DoubleCheck.provider(
            ClientLogApiTargetModule_ProvideClientLogTargetFactory.create(
                clientLogApiTargetModule,
                provideBasicOkHttpInstanceProvider,
                environmentConfigProvider
            )
        )
    // Client logging takes the AuthService placeholder; nearly every later binding logs through
    // this memoized service.
    this.provideClientLogServiceProvider =
        DoubleCheck.provider(
            ClientLogServiceImplementationModule_ProvideClientLogServiceFactory.create(
                clientLogServiceImplementationModule,
                sessionIdProvider,
                provideClientLogTargetProvider,
                provideAuthServiceProvider,
                loggingMetadataConfigProvider,
                configBasedLoggerProvider
            )
        )
    // Auth0Api sits inside the auth loop: it takes the Auth0 target and the AuthService
    // placeholder.
    this.provideAuth0ApiProvider =
        AuthServiceImplementationModule_ProvideAuth0ApiFactory.create(
            authServiceImplementationModule,
            provideAuth0RetrofitProvider,
            provideAuthServiceProvider,
            provideRestRequestServiceProvider,
            provideClientLogServiceProvider,
            environmentConfigProvider
        )
    this.`provideIoScheduler$core_standardReleaseProvider` =
        `RxJavaSchedulersModule_ProvideIoScheduler$core_standardReleaseFactory`.create(
            rxJavaSchedulersModule,
        )
    // Legacy preferences are opened on the IO scheduler and exposed as a memoized Single.
    this.provideLegacySharedPreferencesProvider =
        DoubleCheck.provider(
            PersistenceServiceModule_ProvideLegacySharedPreferencesFactory.create(
                persistenceServiceModule,
                contextProvider,
                `provideIoScheduler$core_standardReleaseProvider`
            )
        )
    // Encrypted preferences also take the metrics service, which pulls in the auth chain whenever
    // they are resolved.
    this.provideEncryptedSharedPreferencesProvider =
        DoubleCheck.provider(
            PersistenceServiceModule_ProvideEncryptedSharedPreferencesFactory.create(
                persistenceServiceModule,
                contextProvider,
                `provideIoScheduler$core_standardReleaseProvider`,
                provideMetricsServiceProvider
            )
        )
    // The migrated preferences combine the legacy and encrypted Singles. The persistence service
    // below reads only this result.
    this.provideMigratedEncryptedSharedPreferencesProvider =
        DoubleCheck.provider(
            PersistenceServiceModule_ProvideMigratedEncryptedSharedPreferencesFactory.create(
                persistenceServiceModule,
                provideLegacySharedPreferencesProvider,
                provideEncryptedSharedPreferencesProvider
            )
        )
    // Persistence uses the shared Gson, the IO scheduler and client logging on top of the migrated
    // preferences.
    this.provideEncryptedPersistenceServiceProvider =
        DoubleCheck.provider(
            PersistenceServiceModule_ProvideEncryptedPersistenceServiceFactory.create(
                persistenceServiceModule,
                provideMigratedEncryptedSharedPreferencesProvider,
                `provideIoScheduler$core_standardReleaseProvider`,
                provideClientLogServiceProvider,
                provideGsonProvider
            )
        )
    // The first AuthService implementation, built from Auth0Api, the rest service and encrypted
    // persistence.
    this.provideAuthServiceImplProvider =
        DoubleCheck.provider(
            AuthServiceImplementationModule_ProvideAuthServiceImplFactory.create(
                authServiceImplementationModule,
                provideAuth0ApiProvider,
                provideRestRequestServiceProvider,
                provideEncryptedPersistenceServiceProvider
            )
        )
    this.sdkPartnerKeyProvider = InstanceFactory.create(sdkPartnerKey)
    // The second implementation takes only the environment config, the partner key and encrypted
    // persistence; it does not depend on the AuthService placeholder.
    this.provideAuthServiceImpl2Provider =
        DoubleCheck.provider(
            AuthService2Module_Companion_ProvideAuthServiceImpl2Factory.create(
                environmentConfigProvider,
                sdkPartnerKeyProvider,
                provideEncryptedPersistenceServiceProvider
            )
        )
    // The FeatureFlagService placeholder must exist before the factory below is created, since
    // that factory takes it.
    this.provideFeatureFlagServiceProvider = DelegateFactory<FeatureFlagService>()
    // The factory receives both implementations and the feature-flag placeholder; this component
    // does not choose between the two implementations itself.
    this.provideFeatureFlaggedAuthServiceProvider =
        AuthService2Module_Companion_ProvideFeatureFlaggedAuthServiceFactory.create(
            provideAuthServiceImplProvider,
            provideAuthServiceImpl2Provider,
            provideFeatureFlagServiceProvider
        )
    // Closes the auth loop and memoizes at this point, so authService() and every consumer of the
    // placeholder share one instance. The cast is unchecked because of erasure, so the object
    // returned at runtime must be an AuthService for those callers.
    @Suppress("UNCHECKED_CAST")
    DelegateFactory.setDelegate(
        provideAuthServiceProvider,
        DoubleCheck.provider(
            provideFeatureFlaggedAuthServiceProvider
        ) as Provider<AuthService>
    )
    // The local reference is needed because setDelegate is called on the placeholder itself, and
    // the field holds that same placeholder.
    val ldClientDelegate: Provider<Single<LDClientInterface>> =
        DelegateFactory<Single<LDClientInterface>>()
    this.provideLdClientProvider = ldClientDelegate
    this.provideFlagMetricsCollectorProvider =
        DoubleCheck.provider(
            FeatureFlagServiceModule_ProvideFlagMetricsCollectorFactory.create(
                featureFlagServiceModule,
                ldClientDelegate,
                provideMetricsServiceProvider
            )
        )
    // The LD client factory consumes the collector just built, which completes the loop with the
    // LD placeholder.
    val ldClientFactory: Provider<Single<LDClientInterface>> =
        LaunchDarklyModule_ProvideLdClientFactory.create(
            launchDarklyModule,
            contextProvider,
            provideClientLogServiceProvider,
            provideFlagMetricsCollectorProvider,
            environmentConfigProvider,
            sdkPartnerKeyProvider
        )
    // Memoizes the LD client so the collector and FeatureFlagService share one
    // Single<LDClientInterface>.
    DelegateFactory.setDelegate(ldClientDelegate, DoubleCheck.provider(ldClientFactory))
    // The install-id provider reads from encrypted persistence and logs failures through client
    // logging.
    this.provideInstallIdProvider =
        DoubleCheck.provider(
            InstallIdModule_ProvideInstallIdProviderFactory.create(
                installIdModule,
                provideEncryptedPersistenceServiceProvider,
                provideClientLogServiceProvider
            )
        )
    // The derived Single<String> is memoized separately from the provider object it comes from.
    this.provideInstallIdProvider2 =
        DoubleCheck.provider(InstallIdModule_ProvideInstallIdFactory.create(
            installIdModule,
            provideInstallIdProvider
        )
        )
    // This reads the field, which at this point holds the LD placeholder, not the bare factory.
    val ldClientProvider: Provider<Single<LDClientInterface>> = this.provideLdClientProvider
    // Fills the feature-flag placeholder with a memoized service built from auth, LD client, flag
    // metrics, install id, environment and partner key. From here on, every earlier consumer of
    // provideFeatureFlagServiceProvider resolves to it.
    DelegateFactory.setDelegate(
        provideFeatureFlagServiceProvider,
        DoubleCheck.provider(
	  FeatureFlagServiceModule_ProvideFeatureFlagServiceFactory.create(
            featureFlagServiceModule,
            provideAuthServiceProvider,
            ldClientProvider,
            provideFlagMetricsCollectorProvider,
            provideInstallIdProvider2,
            environmentConfigProvider,
            sdkPartnerKeyProvider
          )
        )
    )
    // Only the basic client, metrics, context and logging config feed the standard client.
    this.provideStandardOkHttpInstanceProvider =
        DoubleCheck.provider(
            StandardNetworkingModule_ProvideStandardOkHttpInstanceFactory.create(
                provideBasicOkHttpInstanceProvider,
                provideMetricsServiceProvider,
                contextProvider,
                loggingConfigProvider
            )
        )
    // The interceptor depends only on the partner key and is shared by every KB, patient-contact
    // and pharmacy Retrofit.
    this.providePartnerKeyHeaderInterceptorProvider =
        DoubleCheck.provider(
            PartnerKeyHeaderModule_Companion_ProvidePartnerKeyHeaderInterceptorFactory.create(
                sdkPartnerKeyProvider,
            )
        )
    // The legacy KB Retrofit combines the standard client, the partner-key interceptor, a builder,
    // AuthService and the environment.
    this.provideKbServiceRetrofitProvider =
        DoubleCheck.provider(
            LegacyKBServiceRetrofitModule_ProvideKbServiceRetrofitFactory.create(
                legacyKBServiceRetrofitModule,
                provideStandardOkHttpInstanceProvider,
                providePartnerKeyHeaderInterceptorProvider,
                provideRetrofitBuilderProvider,
                provideAuthServiceProvider,
                environmentConfigProvider
            )
        )
    this.provideLegacyApiTargetProvider =
        DoubleCheck.provider(
            EncounterServiceApiTargetModule_ProvideLegacyApiTargetFactory.create(
                encounterServiceApiTargetModule,
                provideKbServiceRetrofitProvider
            )
        )
    // Another placeholder: EncounterApi takes EncounterService, and EncounterService takes
    // EncounterApi.
    this.provideEncounterServiceProvider = DelegateFactory<EncounterService>()
    // Unscoped, so each get() asks the factory again; EncounterService receives this provider, not
    // an instance.
    this.provideEncounterApiProvider =
        EncounterServiceImplementationModule_ProvideEncounterApiFactory.create(
            encounterServiceImplementationModule,
            provideLegacyApiTargetProvider,
            provideEncounterServiceProvider,
            provideAuthServiceProvider,
            provideRestRequestServiceProvider,
            provideClientLogServiceProvider
        )
    // TokenManager is built from the Auth0 target, AuthService, client log and environment; the
    // standalone, patient-contact and pharmacy Retrofits use it.
    this.provideTokenManagerProvider =
        DoubleCheck.provider(
            AuthServiceImplementationModule_ProvideTokenManagerFactory.create(
                authServiceImplementationModule,
                provideAuth0RetrofitProvider,
                provideAuthServiceProvider,
                provideClientLogServiceProvider,
                environmentConfigProvider
            )
        )
    // Same inputs as the legacy Retrofit except that TokenManager replaces AuthService.
    this.provideStandaloneKbServiceRetrofitProvider =
        DoubleCheck.provider(
            KBServiceNetworkingModule_ProvideStandaloneKbServiceRetrofitFactory.create(
                kBServiceNetworkingModule,
                provideStandardOkHttpInstanceProvider,
                providePartnerKeyHeaderInterceptorProvider,
                provideRetrofitBuilderProvider,
                provideTokenManagerProvider,
                environmentConfigProvider
            )
        )
    this.provideApiTargetProvider2 =
        DoubleCheck.provider(
            EncounterServiceApiTargetModule_ProvideApiTargetFactory.create(
                encounterServiceApiTargetModule,
                provideStandaloneKbServiceRetrofitProvider
            )
        )
    // Fills the encounter placeholder with a memoized service that uses both the legacy API and
    // the standalone target, plus feature flags.
    DelegateFactory.setDelegate(
        provideEncounterServiceProvider,
        DoubleCheck.provider(
	  EncounterServiceImplementationModule_ProvideEncounterServiceFactory.create(
            encounterServiceImplementationModule,
            provideEncounterApiProvider,
            provideRestRequestServiceProvider,
            provideFeatureFlagServiceProvider,
            provideApiTargetProvider2
          )
        )
    )
    // Encounter feature flags combine the feature-flag service with the encounter placeholder,
    // which is already filled at this point.
    this.provideEncounterFeatureFlagServiceProvider =
        DoubleCheck.provider(
            EncounterFeatureFlagServiceModule_ProvideEncounterFeatureFlagServiceFactory.create(
                encounterFeatureFlagServiceModule,
                provideFeatureFlagServiceProvider,
                provideEncounterServiceProvider
            )
        )
    // The active-device service takes encounter flags, encounter service, feature flags, the
    // install-id provider object and the partner key.
    this.activeDeviceServiceProvider =
        DoubleCheck.provider(
            ActiveDeviceServiceModule_ActiveDeviceServiceFactory.create(
                activeDeviceServiceModule,
                provideEncounterFeatureFlagServiceProvider,
                provideEncounterServiceProvider,
                provideFeatureFlagServiceProvider,
                provideInstallIdProvider,
                sdkPartnerKeyProvider
            )
        )
    this.providesAccountApiTargetProvider =
        DoubleCheck.provider(
            AccountApiModule_ProvidesAccountApiTargetFactory.create(
                accountApiModule,
                provideStandaloneKbServiceRetrofitProvider
            )
        )
    this.provideReduxApiTargetProvider =
        DoubleCheck.provider(
            AttachmentServiceApiTargetModule_ProvideReduxApiTargetFactory.create(
                attachmentServiceApiTargetModule,
                provideKbServiceRetrofitProvider
            )
        )
    // The attachment placeholder breaks the loop between AttachmentApi and AttachmentService.
    this.provideAttachmentServiceProvider = DelegateFactory<AttachmentService>()
    this.provideAttachmentApiProvider =
        AttachmentServiceImplementationModule_ProvideAttachmentApiFactory.create(
            attachmentServiceImplementationModule,
            provideReduxApiTargetProvider,
            provideAttachmentServiceProvider,
            provideAuthServiceProvider,
            provideRestRequestServiceProvider,
            provideClientLogServiceProvider
        )
    // AttachmentService depends only on the API; memoization happens here.
    DelegateFactory.setDelegate(
        provideAttachmentServiceProvider,
        DoubleCheck.provider(
            AttachmentServiceImplementationModule_ProvideAttachmentServiceFactory.create(
                attachmentServiceImplementationModule,
                provideAttachmentApiProvider
            )
        )
    )
    this.provideApiTargetProvider3 =
        DoubleCheck.provider(
            CheckInServiceApiTargetModule_ProvideApiTargetFactory.create(
                checkInServiceApiTargetModule,
                provideStandaloneKbServiceRetrofitProvider
            )
        )
    // Check-in goes through the standalone target only, with no rest service or logger.
    this.provideCheckInServiceProvider =
        DoubleCheck.provider(
            CheckInServiceImplementationModule_ProvideCheckInServiceFactory.create(
                checkInServiceImplementationModule,
                provideApiTargetProvider3
            )
        )
    this.provideApiTargetProvider4 =
        DoubleCheck.provider(
            FlowAnalyticsApiTargetModule_ProvideApiTargetFactory.create(
                flowAnalyticsApiTargetModule,
                provideBasicOkHttpInstanceProvider,
                environmentConfigProvider
            )
        )
    // Flow analytics mirrors the metrics service's inputs but adds the install-id Single and uses
    // its own target.
    this.provideFlowAnalyticsServiceProvider =
        DoubleCheck.provider(
            FlowAnalyticsServiceImplementationModule_ProvideFlowAnalyticsServiceFactory.create(
                flowAnalyticsServiceImplementationModule,
                sessionIdProvider,
                provideInstallIdProvider2,
                identityServiceProvider,
                provideApiTargetProvider4,
                loggingMetadataConfigProvider,
                configBasedLoggerProvider
            )
        )
    // The analytics placeholder must precede AppsFlyer, which takes it.
    this.provideAnalyticsServiceProvider = DelegateFactory<AnalyticsService>()
    // The AppsFlyer module instance may have come from the caller through the Builder; the others
    // are defaults.
    this.provideAppsFlyerServiceProvider =
        DoubleCheck.provider(
            AppsFlyerServiceModule_ProvideAppsFlyerServiceFactory.create(
                appsFlyerServiceModule,
                environmentConfigProvider,
                contextProvider,
                provideClientLogServiceProvider,
                provideAnalyticsServiceProvider
            )
        )
    this.extendedInfoProvider =
        DoubleCheck.provider(
            AnalyticsServiceModule_ExtendedInfoFactory.create(
                analyticsServiceModule,
                contextProvider
            )
        )
    // The client-info Single depends on extendedInfoProvider, so both are memoized and shared.
    this.analyticsClientInfoProvider =
        DoubleCheck.provider(
            AnalyticsServiceModule_AnalyticsClientInfoFactory.create(
                analyticsServiceModule,
                provideClientLogServiceProvider,
                contextProvider,
                extendedInfoProvider
            )
        )
    // Fills the analytics placeholder. The service takes metrics, persistence, client log,
    // AppsFlyer, feature flags, install id and client info, so its first get() builds much of the
    // graph.
    DelegateFactory.setDelegate(
        provideAnalyticsServiceProvider,
        DoubleCheck.provider(
	  AnalyticsServiceModule_ProvideAnalyticsServiceFactory.create(
            analyticsServiceModule,
            provideMetricsServiceProvider,
            provideEncryptedPersistenceServiceProvider,
            provideClientLogServiceProvider,
            provideAppsFlyerServiceProvider,
            provideFeatureFlagServiceProvider,
            provideInstallIdProvider2,
            analyticsClientInfoProvider
          )
        )
    )
    // The patient-contact Retrofit uses TokenManager like the standalone one, with its own base
    // configuration from the environment.
    this.providePatientContactRetrofitProvider =
        DoubleCheck.provider(
            PatientContactNetworkingModule_ProvidePatientContactRetrofitFactory.create(
                patientContactNetworkingModule,
                provideStandardOkHttpInstanceProvider,
                provideRetrofitBuilderProvider,
                providePartnerKeyHeaderInterceptorProvider,
                provideTokenManagerProvider,
                environmentConfigProvider
            )
        )
    // Unscoped, so each get() asks the factory again with the context and client log.
    this.provideFirebaseTokenVendorProvider =
        FirebaseModule_ProvideFirebaseTokenVendorFactory.create(
            firebaseModule,
            contextProvider,
            provideClientLogServiceProvider
        )
    // PatientContact combines its target, identity, install id, client info and the token vendor;
    // the message-processor subcomponent reads this same memoized instance.
    this.providePatientContactProvider =
        DoubleCheck.provider(
            AppPatientContactModule_ProvidePatientContactFactory.create(
                appPatientContactModule,
                providePatientContactRetrofitProvider,
                identityServiceProvider,
                provideInstallIdProvider2,
                analyticsClientInfoProvider,
                provideFirebaseTokenVendorProvider
            )
        )
    this.providePaymentsApiTargetProvider =
        DoubleCheck.provider(
            PaymentServiceApiTargetModule_ProvidePaymentsApiTargetFactory.create(
                paymentServiceApiTargetModule,
                provideStandaloneKbServiceRetrofitProvider
            )
        )
    // The pharmacy-search Retrofit is built like the standalone KB one, from its own networking
    // module.
    this.providePharmacySearchServiceRetrofitProvider =
        DoubleCheck.provider(
            PharmacySearchServiceNetworkingModule_ProvidePharmacySearchServiceRetrofitFactory.create(
                pharmacySearchServiceNetworkingModule,
                provideStandardOkHttpInstanceProvider,
                providePartnerKeyHeaderInterceptorProvider,
                provideRetrofitBuilderProvider,
                provideTokenManagerProvider,
                environmentConfigProvider
            )
        )
    this.provideApiTargetProvider5 =
        DoubleCheck.provider(
            PharmacySearchApiTargetModule_ProvideApiTargetFactory.create(
                pharmacySearchApiTargetModule,
                providePharmacySearchServiceRetrofitProvider
            )
        )
    this.providePharmacySearchServiceProvider =
        DoubleCheck.provider(
            PharmacySearchServiceImplementationModule_ProvidePharmacySearchServiceFactory.create(
                pharmacySearchServiceImplementationModule,
                provideApiTargetProvider5
            )
        )
    // No token source is passed here, unlike the other KB Retrofits.
    this.provideStandaloneAuthlessKbServiceRetrofitProvider =
        DoubleCheck.provider(
            KBServiceNetworkingModule_ProvideStandaloneAuthlessKbServiceRetrofitFactory.create(
                kBServiceNetworkingModule,
                provideStandardOkHttpInstanceProvider,
                providePartnerKeyHeaderInterceptorProvider,
                provideRetrofitBuilderProvider,
                environmentConfigProvider
            )
        )
    this.provideApiTargetProvider6 =
        DoubleCheck.provider(
            PracticeServiceApiTargetModule_ProvideApiTargetFactory.create(
                practiceServiceApiTargetModule,
                provideStandaloneAuthlessKbServiceRetrofitProvider
            )
        )
    // Practice service takes the authless target and the rest service.
    this.providePracticeServiceProvider =
        DoubleCheck.provider(
            PracticeServiceImplementationModule_ProvidePracticeServiceFactory.create(
                practiceServiceImplementationModule,
                provideApiTargetProvider6,
                provideRestRequestServiceProvider
            )
        )
    this.provideApiTargetProvider7 =
        DoubleCheck.provider(
            ProfileIssuesServiceApiTargetModule_ProvideApiTargetFactory.create(
                profileIssuesServiceApiTargetModule,
                provideStandaloneKbServiceRetrofitProvider
            )
        )
    this.provideProfileIssuesServiceProvider =
        DoubleCheck.provider(
            ProfileIssuesServiceImplementationModule_ProvideProfileIssuesServiceFactory.create(
                profileIssuesServiceImplementationModule,
                provideApiTargetProvider7
            )
        )
    this.provideLegacyApiTargetProvider2 =
        DoubleCheck.provider(
            ProfileServiceApiTargetModule_ProvideLegacyApiTargetFactory.create(
                profileServiceApiTargetModule,
                provideKbServiceRetrofitProvider
            )
        )
    // The profile placeholder breaks the loop between ProfileApi and ProfileService.
    this.provideProfileServiceProvider = DelegateFactory<ProfileService>()
    this.provideProfileApiProvider =
        ProfileServiceImplementationModule_ProvideProfileApiFactory.create(
            profileServiceImplementationModule,
            provideLegacyApiTargetProvider2,
            provideProfileServiceProvider,
            provideAuthServiceProvider,
            provideRestRequestServiceProvider,
            provideClientLogServiceProvider
        )
    this.provideApiTargetProvider8 =
        DoubleCheck.provider(
            ProfileServiceApiTargetModule_ProvideApiTargetFactory.create(
                profileServiceApiTargetModule,
                provideStandaloneKbServiceRetrofitProvider
            )
        )
    // The memoized ProfileService uses both the legacy API and the standalone target, plus
    // identity, rest service and client log.
    DelegateFactory.setDelegate(
        provideProfileServiceProvider,
        DoubleCheck.provider(
	  ProfileServiceImplementationModule_ProvideProfileServiceFactory.create(
            profileServiceImplementationModule,
            provideRestRequestServiceProvider,
            identityServiceProvider,
            provideProfileApiProvider,
            provideApiTargetProvider8,
            provideClientLogServiceProvider
          )
        )
    )
    // The push-notification handler needs only the context; the message processor shares this
    // instance.
    this.providePushNotificationHandlerProvider =
        DoubleCheck.provider(
            PushNotificationHandlerModule_Companion_ProvidePushNotificationHandlerFactory.create(
                contextProvider,
            )
        )
    this.provideReduxApiTargetProvider2 =
        DoubleCheck.provider(
            ProviderProfileServiceApiTargetModule_ProvideReduxApiTargetFactory.create(
                providerProfileServiceApiTargetModule,
                provideKbServiceRetrofitProvider
            )
        )
    // The provider-profile placeholder breaks the loop between ProviderApi and
    // ProviderProfileService.
    this.provideProviderProfileServiceProvider = DelegateFactory<ProviderProfileService>()
    this.provideProviderApiProvider =
        ProviderProfileServiceImplementationModule_ProvideProviderApiFactory.create(
            providerProfileServiceImplementationModule,
            provideReduxApiTargetProvider2,
            provideProviderProfileServiceProvider,
            provideAuthServiceProvider,
            provideRestRequestServiceProvider,
            provideClientLogServiceProvider
        )
    // Provider profiles also take the attachment service and feature flags, both filled earlier in
    // init.
    DelegateFactory.setDelegate(
        provideProviderProfileServiceProvider,
        DoubleCheck.provider(
	  ProviderProfileServiceImplementationModule_ProvideProviderProfileServiceFactory.create(
            providerProfileServiceImplementationModule,
            provideAttachmentServiceProvider,
            provideFeatureFlagServiceProvider,
            provideProviderApiProvider
          )
        )
    )
    this.provideApiTargetProvider9 =
        DoubleCheck.provider(
            VisitSummaryApiTargetModule_ProvideApiTargetFactory.create(
                visitSummaryApiTargetModule,
                provideStandaloneKbServiceRetrofitProvider
            )
        )
    // Visit summary pulls in auth, feature flags and persistence, so resolving it, for example
    // through the activity's modal provider, builds those too.
    this.provideVisitSummaryServiceProvider =
        DoubleCheck.provider(
            VisitSummaryServiceImplementationModule_ProvideVisitSummaryServiceFactory.create(
                visitSummaryServiceImplementationModule,
                provideClientLogServiceProvider,
                provideAuthServiceProvider,
                provideFeatureFlagServiceProvider,
                provideEncryptedPersistenceServiceProvider,
                provideRestRequestServiceProvider,
                provideApiTargetProvider9
            )
        )
    // Lab results and, below, recommended follow-up take no dependencies beyond their modules.
    this.provideLabResultsServiceProvider =
        DoubleCheck.provider(
            LabResultsServiceImplementationModule_ProvideLabResultsServiceFactory.create(
                labResultsServiceImplementationModule,
            )
        )
    this.provideRecommendedFollowUpServiceProvider =
        DoubleCheck.provider(
            RecommendedFollowUpServiceImplementationModule_ProvideRecommendedFollowUpServiceFactory.create(
                recommendedFollowUpServiceImplementationModule,
            )
        )
    this.provideApiTargetProvider10 =
        DoubleCheck.provider(
            TermsServiceApiTargetModule_ProvideApiTargetFactory.create(
                termsServiceApiTargetModule,
                provideStandaloneKbServiceRetrofitProvider
            )
        )
    this.provideTermsServiceProvider =
        DoubleCheck.provider(
            TermsServiceImplementationModule_ProvideTermsServiceFactory.create(
                termsServiceImplementationModule,
                provideClientLogServiceProvider,
                provideRestRequestServiceProvider,
                provideApiTargetProvider10
            )
        )
    // ProfileBuilderService is built from the encounter service alone.
    this.providePageServiceModuleProvider =
        DoubleCheck.provider(
            ProfileBuilderServiceModule_ProvidePageServiceModuleFactory.create(
                profileBuilderServiceModule,
                provideEncounterServiceProvider
            )
        )
    // PageModelService depends on the profile builder above, so that one must be assigned first.
    this.providePageServiceModuleProvider2 =
        DoubleCheck.provider(
            PageModelServiceModule_ProvidePageServiceModuleFactory.create(
                pageModelServiceModule,
                provideEncounterServiceProvider,
                providePageServiceModuleProvider,
                provideProviderProfileServiceProvider,
                provideClientLogServiceProvider
            )
        )
    this.provideUINotificationServiceProvider =
        DoubleCheck.provider(
            UINotificationServiceModule_ProvideUINotificationServiceFactory.create(
                uINotificationServiceModule,
                provideRestRequestServiceProvider
            )
        )
    this.provideOpenTokSessionBuilderProvider =
        DoubleCheck.provider(
            OpenTokModule_ProvideOpenTokSessionBuilderFactory.create(
                openTokModule,
                environmentConfigProvider
            )
        )
    // TokBox takes auth, encounter flags, encounter service and the OpenTok session builder.
    this.provideTokBoxServiceProvider =
        DoubleCheck.provider(
            TokBoxServiceModule_ProvideTokBoxServiceFactory.create(
                tokBoxServiceModule,
                provideAuthServiceProvider,
                provideEncounterFeatureFlagServiceProvider,
                provideEncounterServiceProvider,
                provideOpenTokSessionBuilderProvider
            )
        )
    // Chat is the widest consumer here: identity, encounter, provider profile, attachment, TokBox
    // and client log.
    this.provideChatServiceProvider =
        DoubleCheck.provider(
            ChatServiceModule_ProvideChatServiceFactory.create(
                chatServiceModule,
                identityServiceProvider,
                provideEncounterServiceProvider,
                provideProviderProfileServiceProvider,
                provideAttachmentServiceProvider,
                provideTokBoxServiceProvider,
                provideClientLogServiceProvider
              )
        )
    this.provideAttributionApiTargetProvider =
        DoubleCheck.provider(
            AttributionApiTargetModule_ProvideAttributionApiTargetFactory.create(
                attributionApiTargetModule,
                provideStandaloneKbServiceRetrofitProvider
            )
        )
    // Attribution uses its standalone target and identity.
    this.`attributionService$core_standardReleaseProvider` =
        DoubleCheck.provider(
            `AttributionServiceImplementationModule_AttributionService$core_standardReleaseFactory`.create(
                attributionServiceImplementationModule,
                provideAttributionApiTargetProvider,
                identityServiceProvider
            )
        )
    this.imageIntentServiceProvider =
        DoubleCheck.provider(
            ImageIntentServiceModule_ImageIntentServiceFactory.create(
                imageIntentServiceModule,
                provideClientLogServiceProvider
            )
        )
    // The places target is built from the standard client and a builder, not from a KB Retrofit.
    this.provideGooglePlacesServiceProvider =
        DoubleCheck.provider(
            GooglePlacesServiceApiTargetModule_ProvideGooglePlacesServiceFactory.create(
                googlePlacesServiceApiTargetModule,
                provideStandardOkHttpInstanceProvider,
                provideRetrofitBuilderProvider,
                environmentConfigProvider
            )
        )
    this.provideGooglePlacesServiceProvider2 =
        DoubleCheck.provider(
            GooglePlacesServiceImplementationModule_ProvideGooglePlacesServiceFactory.create(
                googlePlacesServiceImplementationModule,
                provideGooglePlacesServiceProvider
            )
        )
    this.provideEnkounterBuilderProvider =
        DoubleCheck.provider(
            EnkounterBuilderProviderModule_ProvideEnkounterBuilderProviderFactory.create(
                enkounterBuilderProviderModule,
            )
        )
    // This and the following app-level targets up to provideStandaloneApiTargetProvider each come
    // from the same memoized standalone Retrofit and are memoized in turn.
    this.provideDtcPlanApiTargetProvider =
        DoubleCheck.provider(
            DtcPlanApiTargetModule_ProvideDtcPlanApiTargetFactory.create(
                dtcPlanApiTargetModule,
                provideStandaloneKbServiceRetrofitProvider
            )
        )
    this.provideMessagesApiTargetProvider =
        DoubleCheck.provider(
            AppLevelApiTargetsModule_ProvideMessagesApiTargetFactory.create(
                appLevelApiTargetsModule,
                provideStandaloneKbServiceRetrofitProvider
            )
        )
    this.provideMedicalHistoryApiTargetProvider =
        DoubleCheck.provider(
            AppLevelApiTargetsModule_ProvideMedicalHistoryApiTargetFactory.create(
                appLevelApiTargetsModule,
                provideStandaloneKbServiceRetrofitProvider
            )
        )
    this.provideMedicationSearchApiTargetProvider =
        DoubleCheck.provider(
            AppLevelApiTargetsModule_ProvideMedicationSearchApiTargetFactory.create(
                appLevelApiTargetsModule,
                provideStandaloneKbServiceRetrofitProvider
            )
        )
    this.provideReactionsApiTargetProvider =
        DoubleCheck.provider(
            AppLevelApiTargetsModule_ProvideReactionsApiTargetFactory.create(
                appLevelApiTargetsModule,
                provideStandaloneKbServiceRetrofitProvider
            )
        )
    this.provideSubscriptionApiTargetProvider =
        DoubleCheck.provider(
            SubscriptionApiTargetModule_ProvideSubscriptionApiTargetFactory.create(
                subscriptionApiTargetModule,
                provideStandaloneKbServiceRetrofitProvider
            )
        )
    this.provideApiTargetProvider11 =
        DoubleCheck.provider(
            AttachmentServiceApiTargetModule_ProvideApiTargetFactory.create(
                attachmentServiceApiTargetModule,
                provideStandaloneKbServiceRetrofitProvider
            )
        )
    this.provideStandaloneApiTargetProvider =
        DoubleCheck.provider(
            ProviderProfileServiceApiTargetModule_ProvideStandaloneApiTargetFactory.create(
                providerProfileServiceApiTargetModule,
                provideStandaloneKbServiceRetrofitProvider
            )
        )
    // The prepopulation service takes feature flags and analytics; see the field comment for where
    // this one instance is used.
    this.providePrepopulationServiceProvider =
        DoubleCheck.provider(
            PrepopulationServiceModule_Companion_ProvidePrepopulationServiceFactory.create(
                provideFeatureFlagServiceProvider,
                provideAnalyticsServiceProvider
            )
        )
    this.provideReferralCodeServiceImplProvider =
        DoubleCheck.provider(
            ReferralCodeServiceModule_Companion_ProvideReferralCodeServiceImplFactory.create()
        )
    // The SDK callback logic comes from the empty module; inject() hands out this memoized
    // instance.
    this.sdkCallbackListenerProvider =
        DoubleCheck.provider(
            EmptySdkCallbackLogicModule_SdkCallbackListenerFactory.create(
                emptySdkCallbackLogicModule,
            )
        )
    this.provideNotificationActivatedDetectorProvider =
        DoubleCheck.provider(
            NotificationActivatedServiceModule_Companion_ProvideNotificationActivatedDetectorFactory.create(
                provideAnalyticsServiceProvider
            )
        )
    this.provideIntentLoggerServiceProvider =
        DoubleCheck.provider(
            IntentLoggerServiceModule_Companion_ProvideIntentLoggerServiceFactory.create(
                provideClientLogServiceProvider
            )
        )
    // Notification-permission tracking needs analytics and the context.
    this.provideNotificationPermissionsServiceProvider =
        DoubleCheck.provider(
            NotificationPermissionsServiceModule_ProvideNotificationPermissionsServiceFactory.create(
                notificationPermissionsServiceModule,
                provideAnalyticsServiceProvider,
                contextProvider
            )
        )
  }

  // Populates the SDK's dependency holder. Each call stores new factory objects but the same
  // memoized SdkCallbackLogic.
  public override fun inject(embeddedAppInternal: SDK98point6Internal.Dependencies): Unit {
    // The factories are inner classes, so they hold this component and draw on its providers
    // whenever they create a subcomponent.
    embeddedAppInternal.mainActivityComponentFactory = AppMainActivityComponentFactory()
    embeddedAppInternal.messageProcessorComponentFactory = MessageProcessorComponentFactory()
    embeddedAppInternal.sdkCallbackLogic = sdkCallbackListenerProvider.get()
  }

  public override fun appsFlyerService(): AppsFlyerService = provideAppsFlyerServiceProvider.get()

  public override fun environmentConfig(): EnvironmentConfig = environmentConfig

  // Returns the memoized FeatureFlaggedAuthService through the placeholder set in init.
  public override fun authService(): AuthService = provideAuthServiceProvider.get()

  // Reads the unscoped factory, so this may not be the object authService() returns; callers that
  // need the shared one should use authService().
  public override fun featureFlaggedAuthService(): FeatureFlaggedAuthService =
      provideFeatureFlaggedAuthServiceProvider.get()

  public override fun sessionId(): String = sessionId

  public override fun clientLogService(): ClientLogService = provideClientLogServiceProvider.get()

  public override fun metricsService(): MetricsService = provideMetricsServiceProvider.get()

  public override fun checkInService(): CheckInService = provideCheckInServiceProvider.get()

  // Calls the provision function directly with the current auth service and logger, so each call
  // yields a new result from the module.
  public override fun identityService(): IdentityService =
      IdentityServiceModule_IdentityServiceFactory.identityService(identityServiceModule,
      provideAuthServiceProvider.get(), configBasedLoggerProvider.get())

  public override fun context(): Context = context

  public override fun encounterService(): EncounterService = provideEncounterServiceProvider.get()

  public override fun activeDeviceService(): ActiveDeviceService =
      activeDeviceServiceProvider.get()

  public override fun encounterFeatureFlagService(): EncounterFeatureFlagService =
      provideEncounterFeatureFlagServiceProvider.get()

  // Builds a new checker on every call from persistence, a referrer checker for the stored
  // context, and analytics.
  public override fun newInstallChecker(): NewInstallChecker =
      NewInstallChecker(provideEncryptedPersistenceServiceProvider.get(),
      installReferrerCheckerModule.installReferrerChecker(context),
      provideAnalyticsServiceProvider.get())

  public override fun enkounterBuilderProvider(): EnkounterBuilderFactory =
      provideEnkounterBuilderProvider.get()

  public override fun dtcPlanApiTarget(): DtcPlanApiTarget = provideDtcPlanApiTargetProvider.get()

  // Returns the standalone attachment target, not the legacy one used by AttachmentApi.
  public override fun attachmentApiTarget(): AttachmentApiTarget =
      provideApiTargetProvider11.get()

  // The Retrofit is memoized, but Retrofit.create builds a new proxy on every call.
  public override fun eligibilityApiTarget(): EligibilityApiTarget =
      provideStandaloneKbServiceRetrofitProvider.get().create(EligibilityApiTarget::class.java)

  public override fun providerApiTarget(): ProviderApiTarget =
      provideStandaloneApiTargetProvider.get()

  // A new download target per call, built from a fresh builder and the standard client.
  public override fun attachmentDownloader(): AttachmentDownloaderApiTarget =
      attachmentDownloaderApiModule.attachmentDownloaderApiTarget(
      provideRetrofitBuilderProvider.get(), provideStandardOkHttpInstanceProvider.get())

  // A one-element Guava set containing the memoized prepopulation service; no other sign-out
  // actions are bound here.
  public override fun signOutActions(): Set<SignOutAction> =
      ImmutableSet.of<SignOutAction>(providePrepopulationServiceProvider.get())

  // Constructs a PaymentService on each call from client log, payments target and rest service.
  public override fun paymentsService(): PaymentService =
      paymentServiceImplementationModule.providePaymentService(
      provideClientLogServiceProvider.get(), providePaymentsApiTargetProvider.get(),
      provideRestRequestServiceProvider.get())

  public override fun persistenceService(): PersistenceService =
      provideEncryptedPersistenceServiceProvider.get()

  public override fun chatService(): ChatService = provideChatServiceProvider.get()

  public override fun patientContact(): PatientContact = providePatientContactProvider.get()

  public override fun tokBoxService(): TokBoxService = provideTokBoxServiceProvider.get()

  public override fun profileService(): ProfileService = provideProfileServiceProvider.get()

  public override fun profileIssuesService(): ProfileIssuesService =
      provideProfileIssuesServiceProvider.get()

  public override fun pharmacySearchService(): PharmacySearchService =
      providePharmacySearchServiceProvider.get()

  public override fun medicalHistoryApiTarget(): MedicalHistoryApiTarget =
      provideMedicalHistoryApiTargetProvider.get()

  public override fun medicationSearchApiTarget(): MedicationSearchApiTarget =
      provideMedicationSearchApiTargetProvider.get()

  public override fun reactionsApiTarget(): ReactionsApiTarget =
      provideReactionsApiTargetProvider.get()

  public override fun subscriptionApiTarget(): SubscriptionApiTarget =
      provideSubscriptionApiTargetProvider.get()

  public override fun practiceService(): PracticeService = providePracticeServiceProvider.get()

  public override fun googlePlacesApi(): GooglePlacesApi =
      provideGooglePlacesServiceProvider2.get()

  public override fun attributionService(): AttributionService =
      `attributionService$core_standardReleaseProvider`.get()

  public override fun pushNotificationHandler(): PushNotificationHandler =
      providePushNotificationHandlerProvider.get()

  public override fun imageIntentService(): ImageIntentService = imageIntentServiceProvider.get()

  public override fun playStoreAppId(): String = playStoreAppId

  public override fun featureFlagService(): FeatureFlagService = provideFeatureFlagServiceProvider.get()

  public override fun analyticsService(): AnalyticsService = provideAnalyticsServiceProvider.get()

  public override fun restRequestService(): RestRequestService = provideRestRequestServiceProvider.get()

  // Returns the standalone encounter target; the legacy one stays internal to EncounterApi.
  public override fun encounterApiTarget(): EncounterApiTarget = provideApiTargetProvider2.get()

  public override fun shouldShowSessionId(): Boolean = shouldShowSessionId

  public override fun termsService(): TermsService = provideTermsServiceProvider.get()

  public override fun providerProfileService(): ProviderProfileService =
      provideProviderProfileServiceProvider.get()

  public override fun uiNotificationService(): UINotificationService =
      provideUINotificationServiceProvider.get()

  public override fun referralCodeService(): ReferralCodeService =
      provideReferralCodeServiceImplProvider.get()

  public override fun labResultsService(): LabResultsService =
      provideLabResultsServiceProvider.get()

  // Passes the flow module and the memoized standard client to the flow runner's top-level builder
  // on each call.
  public override fun flowDependencies(): FlowDependencies =
      com.fendetra.flowrunner.android.flowDependencies(flowModule,
      provideStandardOkHttpInstanceProvider.get())

  public override fun visitSummaryService(): VisitSummaryService =
      provideVisitSummaryServiceProvider.get()

  public override fun flowAnalyticsService(): FlowAnalyticsService =
      provideFlowAnalyticsServiceProvider.get()

  // Delegates to the module on every call; nothing here caches the initializer.
  public override fun jodaTimeInitializer(): JodaTimeInitializer =
      jodaTimeInitializerModule.provideJodaTimeInitializer()

  public override fun recommendedFollowUpService(): RecommendedFollowUpService =
      provideRecommendedFollowUpServiceProvider.get()

  public override fun log986Logger(): LogCatLogger = configBasedLoggerProvider.get()

  public override fun prepopulationService(): PrepopulationService =
      providePrepopulationServiceProvider.get()

  public override fun patientIdentifierListener(): PatientIdentifierListenerInternal =
      patientIdentifierListener

  // The field names are swapped relative to their types: Provider2 yields PageModelService here,
  // and the unnumbered one yields ProfileBuilderService below.
  public override fun pageModelService(): PageModelService = providePageServiceModuleProvider2.get()

  public override fun profileBuilderService(): ProfileBuilderService =
      providePageServiceModuleProvider.get()

  // Holds no state of its own; every injected value comes from the parent's memoized providers, so
  // the processor shares those instances with the rest of the app.
  public inner class MessageProcessorComponentImpl :
      MessageProcessorComponent {
    // Sets three members; calling it again reassigns the same memoized instances.
    public override fun inject(messageProcessor: MessageProcessor): Unit {
      messageProcessor.pushNotificationHandler = providePushNotificationHandlerProvider.get()
      messageProcessor.patientContact = providePatientContactProvider.get()
      messageProcessor.analyticsService = provideAnalyticsServiceProvider.get()
    }
  }

  // One instance per AppMainActivityComponentFactory.create() call. Its providers are memoized per
  // instance, so a new component gets new GoogleApiClient, permissions, Fresco, exit and modal
  // objects, while app-level bindings stay shared with the parent.
  public inner class AppMainActivityComponentImpl(
    public val cacheCleanerJobModule: CacheCleanerJobModule,
    public val fileSystemModule: FileSystemModule,
    frescoModule: FrescoModule,
    googleApiClientModule: GoogleApiClientModule,
    permissionsServiceModule: PermissionsServiceModule,
    public val rootModule: RootModule,
    forceUpgradeAppActivityModule: ForceUpgradeAppActivityModule,
    public val mainActivity: MainActivity,
  ) : AppMainActivityComponent {
    /**
     * Wraps the activity passed to create(); every activity-scoped factory below takes it.
     */
    public lateinit var mainActivityProvider: Provider<MainActivity>

    public lateinit var provideGoogleApiClientProvider: Provider<GoogleApiClient>

    public lateinit var providePermissionsServiceProvider: Provider<PermissionsService>

    public lateinit var provideFrescoManagerProvider: Provider<FrescoManager>

    public lateinit var exitActionProvider: Provider<ExitAction>

    public lateinit var backButtonHandlerProvider: Provider<BackButtonHandler>

    public lateinit var exitOverlayServiceProvider: Provider<EmptyExitOverlayService>

    public lateinit var modalProvider: Provider<RootBlockingModalProvider>

    /**
     * Runs in the same dependency order as the parent's init, and also makes no get() calls.
     */
    init {
      this.mainActivityProvider = InstanceFactory.create(mainActivity)
      this.provideGoogleApiClientProvider =
          DoubleCheck.provider(GoogleApiClientModule_ProvideGoogleApiClientFactory.create(
              googleApiClientModule, mainActivityProvider))
      // The permissions service uses this activity and the parent's client log.
      this.providePermissionsServiceProvider =
          DoubleCheck.provider(PermissionsServiceModule_ProvidePermissionsServiceFactory.create(
              permissionsServiceModule, mainActivityProvider,
              provideClientLogServiceProvider))
      this.provideFrescoManagerProvider =
          DoubleCheck.provider(FrescoModule_ProvideFrescoManagerFactory.create(frescoModule))
      // The exit action depends only on the activity; the back-button handler below takes it.
      this.exitActionProvider = DoubleCheck.provider(AppActivityExitModule_Companion_ExitActionFactory.create(mainActivityProvider))
      this.backButtonHandlerProvider =
          DoubleCheck.provider(AppActivityExitModule_Companion_BackButtonHandlerFactory.create(mainActivityProvider,
              provideClientLogServiceProvider, exitActionProvider,
              configBasedLoggerProvider))
      // A single memoized instance; inject() assigns it as both exitOverlayService and
      // exitOverlayListener.
      this.exitOverlayServiceProvider =
          DoubleCheck.provider(AppActivityExitModule_Companion_ExitOverlayServiceFactory.create())
      // The force-upgrade modal provider takes the parent's feature flags, auth, check-in and
      // visit-summary providers and is resolved only when inject() asks for it.
      this.modalProvider =
          DoubleCheck.provider(ForceUpgradeAppActivityModule_ModalProviderFactory.create(forceUpgradeAppActivityModule,
              provideFeatureFlagServiceProvider, provideAuthServiceProvider,
              provideCheckInServiceProvider, provideVisitSummaryServiceProvider))
    }

    /**
     * Most members receive memoized instances. A new monitor, cache-cleaner job and
     * SslSecurityUpdater are created on each call.
     */
    public override fun inject(activity: MainActivity): Unit {
      // Wraps the rest service's state in a fresh DeferredActionMonitor.
      activity.monitors =
          ImmutableSet.of(DeferredActionMonitor(provideRestRequestServiceProvider.get().state))
      // Four memoized processors; Guava's ImmutableSet.of keeps them in argument order.
      activity.intentProcessors =
          ImmutableSet.of(providePrepopulationServiceProvider.get(), provideNotificationActivatedDetectorProvider.get(), provideReferralCodeServiceImplProvider.get(), provideIntentLoggerServiceProvider.get())
      activity.analyticsService = provideAnalyticsServiceProvider.get()
      // Uses the application context stored in the parent, not the activity, for both the job and
      // the cache directory lookup.
      activity.cacheCleanerJob =
          cacheCleanerJobModule.cacheCleanupJob(context,
              FileSystemModule_CacheDirFactory.cacheDir(fileSystemModule, context))
      activity.clientLogService = provideClientLogServiceProvider.get()
      activity.featureFlagService = provideFeatureFlagServiceProvider.get()
      activity.flowAnalyticsService = provideFlowAnalyticsServiceProvider.get()
      activity.googleApiClient = provideGoogleApiClientProvider.get()
      activity.metricsService = provideMetricsServiceProvider.get()
      activity.notificationPermissionsService = provideNotificationPermissionsServiceProvider.get()
      activity.permissionsService = providePermissionsServiceProvider.get()
      activity.imageIntentService = imageIntentServiceProvider.get()
      activity.frescoManager = provideFrescoManagerProvider.get()
      // This is the same instance already placed in intentProcessors above.
      activity.prepopulationService = providePrepopulationServiceProvider.get()
      activity.backButtonHandler = backButtonHandlerProvider.get()
      activity.exitAction = exitActionProvider.get()
      activity.exitOverlayService = exitOverlayServiceProvider.get()
      activity.exitOverlayListener = exitOverlayServiceProvider.get()
      // The memoized modal provider plus a new SslSecurityUpdater. The updater is built from the
      // mainActivity given to create(), not from the inject argument, and logs under its own
      // client-log tag.
      activity.rootBlockingModalProviders =
          ImmutableSet.of(modalProvider.get(),
              SslSecurityUpdater(mainActivity, mainActivity.lifecycle(),
                  provideClientLogServiceProvider.get().logger("SslSecurityUpdater")))
      // Asks the root module for a builder on every inject.
      activity.rootBuilder = rootModule.provideRootBuilder()
    }
  }

  // Each create() builds new instances of the seven activity modules and a new subcomponent around
  // the given activity.
  public inner class AppMainActivityComponentFactory : AppMainActivityComponent.Factory {
    public override fun create(mainActivity: MainActivity): AppMainActivityComponent =
        AppMainActivityComponentImpl(CacheCleanerJobModule(), FileSystemModule(), FrescoModule(),
        GoogleApiClientModule(), PermissionsServiceModule(), RootModule(),
        ForceUpgradeAppActivityModule(), mainActivity)
  }

  // Each create() returns a new MessageProcessorComponentImpl; since it is stateless, all of them
  // behave the same.
  public inner class MessageProcessorComponentFactory : MessageProcessorComponent.Factory {
    public override fun create(): MessageProcessorComponent = MessageProcessorComponentImpl()
  }

  // Mutable holder with nullable fields, so values can be set in any order. Calling a setter again
  // overwrites the earlier value, and nothing is validated until build().
  public class Builder : AppComponent.Builder {
    public var playStoreAppId: String? = null

    public var environmentConfig: EnvironmentConfig? = null

    public var context: Context? = null

    public var sdkPartnerKey: String? = null

    public var sessionId: String? = null

    public var patientIdentifierListener: PatientIdentifierListenerInternal? = null

    public var loggingMetadataConfig: LoggingMetadataConfig? = null

    public var loggingConfig: LoggingConfig? = null

    public var shouldShowSessionId: Boolean? = null

    /**
     * The only optional input: build() creates a default module when none is set.
     */
    public var appsFlyerServiceModule: AppsFlyerServiceModule? = null

    public override fun playStoreAppId(playStoreAppId: String): AppComponent.Builder = apply {
      this.playStoreAppId = playStoreAppId
    }

    public override fun environmentConfig(environmentConfig: EnvironmentConfig):
        AppComponent.Builder = apply {
          // Only environmentConfig, sessionId and shouldShowSessionId pass through checkNotNull;
          // the other setters store their argument directly.
          this.environmentConfig = Preconditions.checkNotNull(environmentConfig)
        }

    public override fun context(context: Context): AppComponent.Builder = apply {
      this.context = context
    }

    public override fun sdkPartnerKey(sdkPartnerKey: String): AppComponent.Builder = apply {
      this.sdkPartnerKey = sdkPartnerKey
    }

    public override fun sessionId(sessionId: String): AppComponent.Builder = apply {
      this.sessionId = Preconditions.checkNotNull(sessionId)
    }

    public override
        fun patientIdentifierListener(patientIdentifierListener: PatientIdentifierListenerInternal):
        AppComponent.Builder = apply {
      this.patientIdentifierListener = patientIdentifierListener
    }

    public override fun loggingMetadataConfig(loggingMetadataConfig: LoggingMetadataConfig):
        AppComponent.Builder = apply {
      this.loggingMetadataConfig = loggingMetadataConfig
    }

    public override fun loggingConfig(loggingConfig: LoggingConfig): AppComponent.Builder = apply {
      this.loggingConfig = loggingConfig
    }

    public override fun shouldShowSessionId(shouldShowSessionId: Boolean): AppComponent.Builder =
        apply {
      this.shouldShowSessionId = Preconditions.checkNotNull(shouldShowSessionId)
    }

    public override fun appsFlyerServiceModule(appsFlyerServiceModule: AppsFlyerServiceModule):
        AppComponent.Builder = apply {
      this.appsFlyerServiceModule = appsFlyerServiceModule
    }

    /**
     * Throws from checkBuilderRequirement for the first required value still null, in the order
     * listed, so the later non-null assertions in the constructor call cannot fail.
     */
    public override fun build(): AppComponent {
      Preconditions.checkBuilderRequirement(context, Context::class.java)
      Preconditions.checkBuilderRequirement(environmentConfig, EnvironmentConfig::class.java)
      Preconditions.checkBuilderRequirement(loggingConfig, LoggingConfig::class.java)
      Preconditions.checkBuilderRequirement(loggingMetadataConfig, LoggingMetadataConfig::class.java)
      Preconditions.checkBuilderRequirement(patientIdentifierListener,
          PatientIdentifierListenerInternal::class.java)
      Preconditions.checkBuilderRequirement(playStoreAppId, String::class.java)
      Preconditions.checkBuilderRequirement(sdkPartnerKey, String::class.java)
      Preconditions.checkBuilderRequirement(sessionId, String::class.java)
      Preconditions.checkBuilderRequirement(shouldShowSessionId, Boolean::class.javaObjectType)
      // Stores the default back on the builder, so a later build() reuses the same module
      // instance.
      if (appsFlyerServiceModule == null) {
        this.appsFlyerServiceModule = AppsFlyerServiceModule()
      }
      // Each build() creates a new component with new module instances, so two builds share no
      // memoized objects.
      return DaggerAppComponent(AnimationValuesModule(), AppModuleV2(),
          AccountServiceModule(), AccountApiModule(), KBServiceNetworkingModule(),
          RetrofitModule(), BasicNetworkingModule(), AnalyticsServiceModule(),
          AttachmentDownloaderApiModule(), AttachmentServiceApiTargetModule(),
          AttachmentServiceImplementationModule(), IdentityServiceModule(),
          AuthApiTargetModule(), AuthServiceImplementationModule(), ChatServiceModule(),
          CheckInServiceApiTargetModule(), CheckInServiceImplementationModule(),
          ClientLogApiTargetModule(), ClientLogServiceImplementationModule(),
          DtcPlanApiTargetModule(), EligibilityApiModule(),
          EncounterFeatureFlagServiceModule(), EncounterServiceApiTargetModule(),
          EncounterServiceImplementationModule(), FeatureFlagServiceModule(),
          FlowAnalyticsApiTargetModule(), FlowAnalyticsServiceImplementationModule(),
          GooglePlacesServiceApiTargetModule(), GooglePlacesServiceImplementationModule(),
          MetricsApiTargetModule(), MetricsServiceImplementationModule(),
          NotificationPermissionsServiceModule(), PageModelServiceModule(),
          PaymentServiceImplementationModule(), PaymentServiceApiTargetModule(),
          PharmacySearchApiTargetModule(), PharmacySearchServiceImplementationModule(),
          PersistenceServiceModule(), PracticeServiceApiTargetModule(),
          PracticeServiceImplementationModule(), ProfileBuilderServiceModule(),
          ProfileIssuesServiceApiTargetModule(), ProfileIssuesServiceImplementationModule(),
          ProfileServiceApiTargetModule(), ProfileServiceImplementationModule(),
          ProviderProfileServiceApiTargetModule(), ProviderProfileServiceImplementationModule(),
          SubscriptionApiTargetModule(), AttributionApiTargetModule(),
          AttributionServiceImplementationModule(), TermsServiceApiTargetModule(),
          TermsServiceImplementationModule(), TokBoxServiceModule(), UINotificationServiceModule(),
          VisitSummaryApiTargetModule(), VisitSummaryServiceImplementationModule(),
          LabResultsServiceImplementationModule(),
          RecommendedFollowUpServiceImplementationModule(), LegacyKBServiceNetworkingModule(),
          PharmacySearchServiceNetworkingModule(), EnkounterBuilderProviderModule(),
          InstallIdModule(), JodaTimeInitializerModule(), LaunchDarklyModule(),
          OpenTokModule(), NewInstallCheckerModule(), InstallReferrerCheckerModule(),
          AppLevelApiTargetsModule(), LegacyKBServiceRetrofitModule(),
          ImageIntentServiceModule(), RxJavaSchedulersModule(), FlowModule(),
          appsFlyerServiceModule!!, EmptySdkCallbackLogicModule(),
          ActiveDeviceServiceModule(), ConfigBasedLogCatLoggerModule(),
          AppPatientContactModule(), PatientContactNetworkingModule(), FirebaseModule(),
          context!!, environmentConfig!!, loggingConfig!!, loggingMetadataConfig!!,
          patientIdentifierListener!!, playStoreAppId!!, sdkPartnerKey!!, sessionId!!,
          shouldShowSessionId!!)
    }
  }

  // Each call returns a new, empty Builder.
  public companion object {
    @JvmStatic
    public fun builder(): AppComponent.Builder = Builder()
  }
}
