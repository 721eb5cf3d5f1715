/*
 * Builds and holds the SDK's object graph. The constructor receives one instance of each module
 * plus the host values gathered by Builder, and the init block links provider objects so that a
 * service is only created when some get() first asks for it. Providers wrapped in DoubleCheck hand
 * out one shared instance for the life of this component, while bare factories run their module
 * method again on every get(). Dependency cycles, such as AuthService with FeatureFlagService,
 * EncounterService with EncounterApi, or AnalyticsService with AppsFlyerService, are closed with
 * DelegateFactory placeholders that are filled later in init, so no provider may be read until the
 * constructor has returned. The AppComponent accessors, the per-activity component made by
 * SdkMainActivityComponentFactory and the MessageProcessor injector all read from these same
 * providers, and construction goes through builder(), whose build() checks the required values and
 * supplies fresh modules.
 */
package com.fendetra.patientapp.core.dependencies.android

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences

import com.google.android.gms.common.api.GoogleApiClient
import com.google.common.collect.ImmutableSet
import com.google.gson.Gson
import com.launchdarkly.android.LDClientInterface
import com.fendetra.flowrunner.android.R.layout
import com.fendetra.flowrunner.android.dagger.FlowDependencies
import com.fendetra.flowrunner.android.dagger.FlowModule
import com.fendetra.patientapp.core.FileSystemModule
import com.fendetra.patientapp.core.FileSystemModule_CacheDirFactory
import com.fendetra.patientapp.core.MainActivity
import com.fendetra.patientapp.core.PushNotificationHandler
import com.fendetra.patientapp.core.android.EmptyLogCatLoggerModule
import com.fendetra.patientapp.core.android.EmptyLogCatLoggerModule_EmptyLoggerFactory
import com.fendetra.patientapp.core.android.LogCatLogger
import com.fendetra.patientapp.core.android.service.MessageProcessor
import com.fendetra.patientapp.core.auth.AuthService2Module_Companion_ProvideAuthServiceImpl2Factory
import com.fendetra.patientapp.core.auth.AuthService2Module_Companion_ProvideFeatureFlaggedAuthServiceFactory
import com.fendetra.patientapp.core.auth.AuthServiceImpl2
import com.fendetra.patientapp.core.auth.FeatureFlaggedAuthService
import com.fendetra.patientapp.core.auth.TokenManager
import com.fendetra.patientapp.core.components.exit.BackButtonHandler
import com.fendetra.patientapp.core.components.exit.ExitAction
import com.fendetra.patientapp.core.components.exit.SdkActivityExitModule_Companion_BackButtonHandlerFactory
import com.fendetra.patientapp.core.components.exit.SdkActivityExitModule_Companion_ExitActionFactory
import com.fendetra.patientapp.core.components.exit.SdkActivityExitModule_Companion_SdkExitOverlayServiceFactory
import com.fendetra.patientapp.core.components.exit.SdkExitOverlayService
import com.fendetra.patientapp.core.components.forceupgrade.ForceUpgradeSdkLogic
import com.fendetra.patientapp.core.components.sslsecurityupdater.SslSecurityUpdater
import com.fendetra.patientapp.core.components.forceupgrade.ForceUpgradeSdkModule_Companion_FeatureFactory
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
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.sdk.SdkCallbackLogic
import com.fendetra.patientapp.core.sdk.SdkCallbackLogicModule
import com.fendetra.patientapp.core.sdk.SdkCallbackLogicModule_SdkCallbackListenerFactory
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
import com.fendetra.patientapp.core.service.patientcontact.FirebaseModule
import com.fendetra.patientapp.core.service.patientcontact.FirebaseModule_ProvideFirebaseTokenVendorFactory
import com.fendetra.patientapp.core.service.patientcontact.FirebaseTokenVendor
import com.fendetra.patientapp.core.service.patientcontact.PatientContact
import com.fendetra.patientapp.core.service.patientcontact.SdkPatientContactModule
import com.fendetra.patientapp.core.service.patientcontact.SdkPatientContactModule_ProvidePatientContactFactory
import com.fendetra.patientapp.core.service.profilebuilder.ProfileBuilderService

import dagger.internal.DelegateFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.InstanceFactory

import io.reactivex.Scheduler
import io.reactivex.Single

import java.util.Objects

import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * Constructor parameters without val are only used inside init, where they are stored in the
 * matching fields or passed into factories. context, environmentConfig, patientIdentifierListener,
 * playStoreAppId, sessionId and shouldShowSessionId stay as properties because accessors and the
 * activity component read them directly. sdkPartnerKey, loggingConfig and loggingMetadataConfig
 * reach their consumers only through InstanceFactory providers created in init.
 */
internal class DaggerSdkComponent(
    animationValuesModule: AnimationValuesModule,
    appModuleV2: AppModuleV2,
    accountServiceModule: AccountServiceModule,
    accountApiModule: AccountApiModule,
    kbServiceNetworkingModule: KBServiceNetworkingModule,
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
    uiNotificationServiceModule: UINotificationServiceModule,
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
    sdkCallbackLogicModule: SdkCallbackLogicModule,
    activeDeviceServiceModule: ActiveDeviceServiceModule,
    emptyLogCatLoggerModule: EmptyLogCatLoggerModule,
    sdkPatientContactModule: SdkPatientContactModule,
    patientContactNetworkingModule: PatientContactNetworkingModule,
    firebaseModule: FirebaseModule,
    val context: Context,
    val environmentConfig: EnvironmentConfig,
    loggingConfig: LoggingConfig,
    loggingMetadataConfig: LoggingMetadataConfig,
    val patientIdentifierListener: PatientIdentifierListenerInternal,
    val playStoreAppId: String,
    sdkPartnerKey: String,
    val sessionId: String,
    val shouldShowSessionId: Boolean
) : AppComponent {
    // Kept after construction because attachmentDownloader() asks it for a Retrofit builder on
    // each call, outside any provider.
    val retrofitModule: RetrofitModule

    // Read by attachmentDownloader(), which asks this module for a new downloader target on every
    // call instead of caching one.
    val attachmentDownloaderApiModule: AttachmentDownloaderApiModule

    // Held for identityService(), which calls the identity factory's static method with this
    // module directly instead of going through identityServiceProvider.
    val identityServiceModule: IdentityServiceModule

    // eligibilityApiTarget() only null-checks this module; the target itself is created straight
    // from the standalone Retrofit.
    val eligibilityApiModule: EligibilityApiModule

    // The activity component's inject null-checks this outer field before building its deferred
    // action monitor.
    val legacyKBServiceNetworkingModule: LegacyKBServiceNetworkingModule

    // paymentsService() calls providePaymentService on this module directly, so each call builds a
    // payment service from the cached client log service, payments target and rest request
    // service.
    val paymentServiceImplementationModule: PaymentServiceImplementationModule

    // jodaTimeInitializer() null-checks this module and then asks it for an initializer on every
    // call; nothing is cached.
    val jodaTimeInitializerModule: JodaTimeInitializerModule

    // newInstallChecker() null-checks this module but constructs NewInstallChecker itself through
    // the constructor.
    val newInstallCheckerModule: NewInstallCheckerModule

    // newInstallChecker() asks this module for an install referrer checker for context on each
    // call.
    val installReferrerCheckerModule: InstallReferrerCheckerModule

    // Passed together with the standard OkHttp client to layout.flowDependencies on every
    // flowDependencies() call.
    val flowModule: FlowModule

    // Cached, so one Gson object serves the Retrofit builder factory, attachmentDownloader() and
    // the persistence service.
    val provideGsonProvider: Provider<Gson>

    // One shared basic client: the metrics, client log, flow analytics and Auth0 targets take it
    // directly, and the standard client factory receives it as an input.
    val provideBasicOkHttpInstanceProvider: Provider<OkHttpClient>

    // Not cached: every get() runs the module method again with the shared Gson rather than
    // reusing a stored builder.
    val provideRetrofitBuilderProvider: Provider<Retrofit.Builder>

    // Created as an empty placeholder and later pointed at a cached FeatureFlaggedAuthService, so
    // factories can receive it before that service can be built.
    val provideAuthServiceProvider: Provider<AuthService>

    // Wraps the session id given to the builder; each get() returns that same string.
    val sessionIdProvider: Provider<String>

    // Logger from EmptyLogCatLoggerModule, cached and shared by identity, metrics, client log and
    // flow analytics, and returned by log986Logger().
    val emptyLoggerProvider: Provider<LogCatLogger>

    // Unscoped: each get() runs the identity module method again with the current AuthService and
    // logger.
    val identityServiceProvider: Provider<IdentityService>

    // Hands out the one EnvironmentConfig passed in; most API target and Retrofit factories read
    // it.
    val environmentConfigProvider: Provider<EnvironmentConfig>

    // Target for the metrics service, built on the basic client and environment config.
    val provideApiTargetProvider: Provider<SumoLogicMetricApiTarget>

    // Wraps the metadata config so the metrics, client log and flow analytics factories can
    // receive it as a provider.
    val loggingMetadataConfigProvider: Provider<LoggingMetadataConfig>

    // Cached metrics service; besides the accessor, the encrypted preferences, the standard OkHttp
    // client, the Auth0 target, the flag metrics collector, analytics and the activity all use it.
    val provideMetricsServiceProvider: Provider<MetricsService>

    // Wraps the builder's context for factories that take it as a Provider.
    val contextProvider: Provider<Context>

    // Cached Auth0 target; because it takes AuthService, it is part of the auth cycle closed by
    // the placeholder.
    val provideAuth0RetrofitProvider: Provider<Auth0ApiTarget>

    // Cached rest request service from the legacy module, shared by the legacy Api objects, many
    // services, paymentsService() and the activity's deferred action monitor.
    val provideRestRequestServiceProvider: Provider<RestRequestService>

    // Log target built on the basic client, feeding only the client log service.
    val provideClientLogTargetProvider: Provider<SumoLogicLogApiTarget>

    // Cached client log service; it takes the AuthService placeholder, and most services, the
    // activity and the activity component's permissions service receive it.
    val provideClientLogServiceProvider: Provider<ClientLogService>

    // Unscoped Auth0Api; it is reached through the cached AuthServiceImpl.
    val provideAuth0ApiProvider: Provider<Auth0Api>

    // IO scheduler handed to the shared-preferences sources and the persistence service; not
    // cached by this provider.
    val provideIoSchedulerProvider: Provider<Scheduler>

    // Single of the older plain SharedPreferences, cached so one Single object exists; its only
    // consumer is the migrated preferences provider.
    val provideLegacySharedPreferencesProvider: Provider<Single<SharedPreferences>>

    // Single of the EncryptedSharedPreferences, built with context, scheduler and metrics; its
    // only consumer is the migrated preferences provider.
    val provideEncryptedSharedPreferencesProvider: Provider<Single<EncryptedSharedPreferences>>

    // Combines the legacy and encrypted Singles; the persistence service receives preferences
    // through this one provider.
    val provideMigratedEncryptedSharedPreferencesProvider: Provider<Single<EncryptedSharedPreferences>>

    // Cached persistence service returned by persistenceService(); both auth implementations,
    // install id, analytics, visit summary and newInstallChecker() use it.
    val provideEncryptedPersistenceServiceProvider: Provider<PersistenceService>

    // Cached AuthServiceImpl, one of the two implementations given to FeatureFlaggedAuthService.
    val provideAuthServiceImplProvider: Provider<AuthServiceImpl>

    // Wraps sdkPartnerKey for the second auth implementation, the LaunchDarkly client, feature
    // flags, active device service, patient contact and the header interceptor.
    val sdkPartnerKeyProvider: Provider<String>

    // Cached second auth implementation built from environment config, partner key and
    // persistence.
    val provideAuthServiceImpl2Provider: Provider<AuthServiceImpl2>

    // Placeholder for FeatureFlagService; FeatureFlaggedAuthService is wired to it before the real
    // service exists.
    val provideFeatureFlagServiceProvider: Provider<FeatureFlagService>

    // The uncached factory: the AuthService placeholder wraps it in DoubleCheck, while
    // featureFlaggedAuthService() reads this factory directly.
    val provideFeatureFlaggedAuthServiceProvider: Provider<FeatureFlaggedAuthService>

    // Declared as Provider but holds a DelegateFactory, because the LaunchDarkly client and the
    // flag metrics collector each need the other.
    val provideLdClientProvider: Provider<Single<LDClientInterface>>

    // Cached collector receiving the LaunchDarkly placeholder and the metrics service.
    val provideFlagMetricsCollectorProvider: Provider<FlagMetricsCollector>

    // Cached InstallIdProvider built on persistence and client log; the install id Single and the
    // active device service read it.
    val provideInstallIdProvider: Provider<InstallIdProvider>

    // Cached Single of the install id string, derived from provideInstallIdProvider; feature
    // flags, flow analytics, analytics and patient contact take it.
    val provideInstallIdProvider2: Provider<Single<String>>

    // Wraps loggingConfig; only the standard OkHttp factory reads it.
    val loggingConfigProvider: Provider<LoggingConfig>

    // Cached standard client built from the basic client, metrics, context and logging config; the
    // KB, standalone, authless, pharmacy search, patient contact and Google Places factories use
    // it, as do flowDependencies() and attachmentDownloader().
    val provideStandardOkHttpInstanceProvider: Provider<OkHttpClient>

    // Cached interceptor built from the partner key, passed to the KB, standalone, authless,
    // pharmacy search and patient contact Retrofit factories.
    val providePartnerKeyHeaderInterceptorProvider: Provider<PartnerKeyHeaderInterceptor>

    // Legacy Retrofit that takes AuthService; the legacy encounter and profile targets and the
    // redux attachment and provider targets are built on it.
    val provideKbServiceRetrofitProvider: Provider<Retrofit>

    // Legacy encounter target, read only by the EncounterApi factory.
    val provideLegacyApiTargetProvider: Provider<EncounterApiTarget>

    // Placeholder, since EncounterApi needs EncounterService and EncounterService needs
    // EncounterApi.
    val provideEncounterServiceProvider: Provider<EncounterService>

    // Unscoped EncounterApi factory, reached through the cached EncounterService.
    val provideEncounterApiProvider: Provider<EncounterApi>

    // Cached TokenManager; the standalone, pharmacy search and patient contact Retrofits take it
    // where the legacy Retrofit takes AuthService.
    val provideTokenManagerProvider: Provider<TokenManager>

    // Retrofit using TokenManager; most single-purpose API targets and eligibilityApiTarget() are
    // built on it.
    val provideStandaloneKbServiceRetrofitProvider: Provider<Retrofit>

    // Encounter target on the standalone Retrofit, given to EncounterService and returned by
    // encounterApiTarget().
    val provideApiTargetProvider2: Provider<EncounterApiTarget>

    // Cached service combining feature flags with EncounterService; the active device and TokBox
    // services also take it.
    val provideEncounterFeatureFlagServiceProvider: Provider<EncounterFeatureFlagService>

    // Cached service returned by activeDeviceService().
    val activeDeviceServiceProvider: Provider<ActiveDeviceService>

    // Account target built on the standalone Retrofit.
    val providesAccountApiTargetProvider: Provider<AccountApiTarget>

    // Attachment target on the legacy Retrofit, used by AttachmentApi; attachmentApiTarget()
    // returns a different target built on the standalone Retrofit.
    val provideReduxApiTargetProvider: Provider<AttachmentApiTarget>

    // Placeholder, because AttachmentApi takes the service and the service takes AttachmentApi.
    val provideAttachmentServiceProvider: Provider<AttachmentService>

    // Unscoped AttachmentApi, reached through the cached AttachmentService.
    val provideAttachmentApiProvider: Provider<AttachmentApi>

    // Check-in target on the standalone Retrofit.
    val provideApiTargetProvider3: Provider<CheckInApiTarget>

    // Cached check-in service, also an input of the force upgrade logic.
    val provideCheckInServiceProvider: Provider<CheckInService>

    // Flow analytics target built on the basic client.
    val provideApiTargetProvider4: Provider<FlowAnalyticsApiTarget>

    // Cached flow analytics service returned by flowAnalyticsService() and set on the activity.
    val provideFlowAnalyticsServiceProvider: Provider<FlowAnalyticsService>

    // Placeholder, because AppsFlyerService takes AnalyticsService and AnalyticsService takes
    // AppsFlyerService.
    val provideAnalyticsServiceProvider: Provider<AnalyticsService>

    // Cached AppsFlyer service returned by appsFlyerService().
    val provideAppsFlyerServiceProvider: Provider<AppsFlyerService>

    // Cached ExtendedInfo built from context; its only consumer is analyticsClientInfoProvider.
    val extendedInfoProvider: Provider<ExtendedInfo>

    // Cached Single of ClientInfo shared by analytics and patient contact.
    val analyticsClientInfoProvider: Provider<Single<ClientInfo>>

    // Patient contact target built with TokenManager and the partner key interceptor.
    val providePatientContactRetrofitProvider: Provider<PatientContactApiTarget>

    // Unscoped: each get() asks FirebaseModule for a token vendor; the cached PatientContact is
    // its only consumer.
    val provideFirebaseTokenVendorProvider: Provider<FirebaseTokenVendor>

    // Cached PatientContact used by patientContact() and by MessageProcessor injection.
    val providePatientContactProvider: Provider<PatientContact>

    // Payments target on the standalone Retrofit, read by each paymentsService() call.
    val providePaymentsApiTargetProvider: Provider<PaymentsApiTarget>

    // Separate Retrofit for pharmacy search, using TokenManager and the partner key interceptor.
    val providePharmacySearchServiceRetrofitProvider: Provider<Retrofit>

    // Pharmacy search target on that separate Retrofit.
    val provideApiTargetProvider5: Provider<PharmacySearchApiTarget>

    // Cached pharmacy search service returned by pharmacySearchService().
    val providePharmacySearchServiceProvider: Provider<PharmacySearchService>

    // Retrofit with the partner key interceptor but neither AuthService nor TokenManager; only the
    // practice target is built on it.
    val provideStandaloneAuthlessKbServiceRetrofitProvider: Provider<Retrofit>

    // Practice target on the authless Retrofit.
    val provideApiTargetProvider6: Provider<PracticeApiTarget>

    // Cached practice service, also read by the SDK callback logic.
    val providePracticeServiceProvider: Provider<PracticeService>

    // Profile issues target on the standalone Retrofit.
    val provideApiTargetProvider7: Provider<ProfileIssuesApiTarget>

    // Cached profile issues service returned by profileIssuesService().
    val provideProfileIssuesServiceProvider: Provider<ProfileIssuesService>

    // Legacy profile target on the AuthService Retrofit, used by ProfileApi.
    val provideLegacyApiTargetProvider2: Provider<ProfileApiTarget>

    // Placeholder, because ProfileApi takes ProfileService and ProfileService takes ProfileApi.
    val provideProfileServiceProvider: Provider<ProfileService>

    // Unscoped ProfileApi, reached through the cached ProfileService.
    val provideProfileApiProvider: Provider<ProfileApi>

    // Profile target on the standalone Retrofit, given to ProfileService alongside ProfileApi.
    val provideApiTargetProvider8: Provider<ProfileApiTarget>

    // Cached push notification handler shared by pushNotificationHandler() and MessageProcessor
    // injection.
    val providePushNotificationHandlerProvider: Provider<PushNotificationHandler>

    // Provider target on the legacy Retrofit, used by ProviderApi.
    val provideReduxApiTargetProvider2: Provider<ProviderApiTarget>

    // Placeholder, because ProviderApi takes the service and the service takes ProviderApi.
    val provideProviderProfileServiceProvider: Provider<ProviderProfileService>

    // Unscoped ProviderApi, reached through the cached ProviderProfileService.
    val provideProviderApiProvider: Provider<ProviderApi>

    // Visit summary target on the standalone Retrofit.
    val provideApiTargetProvider9: Provider<VisitSummary20181220ApiTarget>

    // Cached visit summary service, also an input of the force upgrade logic.
    val provideVisitSummaryServiceProvider: Provider<VisitSummaryService>

    // Cached lab results service built from its module alone.
    val provideLabResultsServiceProvider: Provider<LabResultsService>

    // Cached follow-up service built from its module alone.
    val provideRecommendedFollowUpServiceProvider: Provider<RecommendedFollowUpService>

    // Terms target on the standalone Retrofit.
    val provideApiTargetProvider10: Provider<TermsApiTarget>

    // Cached terms service returned by termsService().
    val provideTermsServiceProvider: Provider<TermsService>

    // Holds ProfileBuilderService built from EncounterService; profileBuilderService() returns it
    // and PageModelService takes it.
    val providePageServiceModuleProvider: Provider<ProfileBuilderService>

    // Holds PageModelService, returned by pageModelService().
    val providePageServiceModuleProvider2: Provider<PageModelService>

    // Cached UI notification service built on the rest request service.
    val provideUINotificationServiceProvider: Provider<UINotificationService>

    // Cached OpenTok session builder from environment config; only the TokBox service takes it.
    val provideOpenTokSessionBuilderProvider: Provider<OpenTokSessionBuilder>

    // Cached TokBox service, also an input of the chat service.
    val provideTokBoxServiceProvider: Provider<TokBoxService>

    // Cached chat service returned by chatService().
    val provideChatServiceProvider: Provider<ChatService>

    // Attribution target on the standalone Retrofit.
    val provideAttributionApiTargetProvider: Provider<AttributionApiTarget>

    // Cached attribution service built from that target and identity.
    val attributionServiceProvider: Provider<AttributionService>

    // Cached image intent service shared by imageIntentService() and the activity.
    val imageIntentServiceProvider: Provider<ImageIntentService>

    // Google Places target, built on the standard client without the partner key interceptor or
    // TokenManager.
    val provideGooglePlacesServiceProvider: Provider<GooglePlacesApiTarget>

    // Cached GooglePlacesApi wrapping that target, returned by googlePlacesApi().
    val provideGooglePlacesServiceProvider2: Provider<GooglePlacesApi>

    // Cached EnkounterBuilderFactory from its module alone.
    val provideEnkounterBuilderProvider: Provider<EnkounterBuilderFactory>

    // DTC plan target on the standalone Retrofit.
    val provideDtcPlanApiTargetProvider: Provider<DtcPlanApiTarget>

    // Messages target on the standalone Retrofit.
    val provideMessagesApiTargetProvider: Provider<MessagesApiTarget>

    // Medical history target on the standalone Retrofit.
    val provideMedicalHistoryApiTargetProvider: Provider<MedicalHistoryApiTarget>

    // Medication search target on the standalone Retrofit.
    val provideMedicationSearchApiTargetProvider: Provider<MedicationSearchApiTarget>

    // Reactions target on the standalone Retrofit.
    val provideReactionsApiTargetProvider: Provider<ReactionsApiTarget>

    // Subscription target on the standalone Retrofit.
    val provideSubscriptionApiTargetProvider: Provider<SubscriptionApiTarget>

    // Attachment target on the standalone Retrofit, returned by attachmentApiTarget().
    val provideApiTargetProvider11: Provider<AttachmentApiTarget>

    // Provider target on the standalone Retrofit, returned by providerApiTarget(); distinct from
    // the redux target that ProviderApi uses.
    val provideStandaloneApiTargetProvider: Provider<ProviderApiTarget>

    // Cached PrepopulationServiceImpl; the same object serves prepopulationService(),
    // signOutActions(), the activity's intent processors and its prepopulationService field.
    val providePrepopulationServiceProvider: Provider<PrepopulationServiceImpl>

    // Cached ReferralCodeServiceImpl with no inputs; referralCodeService() and the activity's
    // intent processors share it.
    val provideReferralCodeServiceImplProvider: Provider<ReferralCodeServiceImpl>

    // Cached force upgrade logic; the SDK callback logic and the activity's blocking modal set
    // both receive this one object.
    val featureProvider: Provider<ForceUpgradeSdkLogic>

    // Cached SDK callback logic handed to the SDK dependencies holder by inject.
    val sdkCallbackListenerProvider: Provider<SdkCallbackLogic>

    // Cached NotificationActivatedService, one of the activity's intent processors.
    val provideNotificationActivatedDetectorProvider: Provider<NotificationActivatedService>

    // Cached IntentLoggerService, another of the activity's intent processors.
    val provideIntentLoggerServiceProvider: Provider<IntentLoggerService>

    // Cached service built from analytics and context, set on the activity.
    val provideNotificationPermissionsServiceProvider: Provider<NotificationPermissionsService>

    // Each provider object must exist before it is passed to a later factory; DelegateFactory
    // placeholders let a provider be handed out before its real source is built. Nothing here
    // calls get(), so no service is created during construction. A get() on a placeholder before
    // its setDelegate call throws IllegalStateException, so reading any provider in this block
    // would break construction.
    init {
        // Only the modules that accessors or the activity component call directly are stored; the
        // other modules are used only inside this block.
        this.identityServiceModule = identityServiceModule
        this.attachmentDownloaderApiModule = attachmentDownloaderApiModule
        this.retrofitModule = retrofitModule
        this.jodaTimeInitializerModule = jodaTimeInitializerModule
        this.newInstallCheckerModule = newInstallCheckerModule
        this.installReferrerCheckerModule = installReferrerCheckerModule
        this.paymentServiceImplementationModule = paymentServiceImplementationModule
        this.eligibilityApiModule = eligibilityApiModule
        this.legacyKBServiceNetworkingModule = legacyKBServiceNetworkingModule
        this.flowModule = flowModule
        // DoubleCheck makes Gson lazy and cached: the first get() calls the module and later get()
        // calls return that object.
        this.provideGsonProvider = DoubleCheck.provider(
            AppModuleV2_ProvideGsonFactory.create(
                appModuleV2
            )
        )
        // Cached the same way, so every consumer of the basic client shares one OkHttpClient.
        this.provideBasicOkHttpInstanceProvider = DoubleCheck.provider(
            BasicNetworkingModule_ProvideBasicOkHttpInstanceFactory.create(
                basicNetworkingModule
            )
        )
        // Left unscoped; its Gson input comes from the cached provider above.
        this.provideRetrofitBuilderProvider = RetrofitModule_ProvideRetrofitBuilderFactory.create(
            retrofitModule, provideGsonProvider
        )
        // Left empty here because identity, metrics, client log, the Auth0 target and Auth0Api
        // need AuthService before FeatureFlaggedAuthService can be built; it is filled by the
        // setDelegate that follows that factory.
        this.provideAuthServiceProvider = DelegateFactory<AuthService>()
        // InstanceFactory wraps the session id so it can be passed to factories as a Provider; it
        // throws NullPointerException on a null value.
        this.sessionIdProvider = InstanceFactory.create(sessionId)
        // The empty logger has no inputs, so it can be created before anything that logs.
        this.emptyLoggerProvider = DoubleCheck.provider(
            EmptyLogCatLoggerModule_EmptyLoggerFactory.create(
                emptyLogCatLoggerModule
            )
        )
        // Receives the AuthService placeholder, so any get() here depends on the delegate set
        // further down.
        this.identityServiceProvider = IdentityServiceModule_IdentityServiceFactory.create(
            identityServiceModule, provideAuthServiceProvider, emptyLoggerProvider
        )
        // Wraps the environment config for the many factories that read it.
        this.environmentConfigProvider = InstanceFactory.create(environmentConfig)
        // Metrics target from the basic client and environment config.
        this.provideApiTargetProvider = DoubleCheck.provider(
            MetricsApiTargetModule_ProvideApiTargetFactory.create(
                metricsApiTargetModule,
                provideBasicOkHttpInstanceProvider,
                environmentConfigProvider
            )
        )
        // Wraps the metadata config for the logging and analytics factories.
        this.loggingMetadataConfigProvider = InstanceFactory.create(loggingMetadataConfig)
        // Reaches AuthService through identityServiceProvider, so metrics, and everything that
        // takes metrics, depends on the auth placeholder being filled.
        this.provideMetricsServiceProvider = DoubleCheck.provider(
            MetricsServiceImplementationModule_ProvideMetricsServiceFactory.create(
                metricsServiceImplementationModule,
                sessionIdProvider,
                identityServiceProvider,
                provideApiTargetProvider,
                loggingMetadataConfigProvider,
                emptyLoggerProvider
            )
        )
        // Wraps the context for factories that take it as a Provider.
        this.contextProvider = InstanceFactory.create(context)
        // The Auth0 target takes the basic client, the shared builder, AuthService, metrics,
        // context and config; the AuthService input is the placeholder.
        this.provideAuth0RetrofitProvider = DoubleCheck.provider(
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
        // The rest request service takes no other providers, so it can be shared by everything
        // wired after it.
        this.provideRestRequestServiceProvider = DoubleCheck.provider(
            LegacyKBServiceNetworkingModule_ProvideRestRequestServiceFactory.create(
                legacyKBServiceNetworkingModule
            )
        )
        // Log target from the basic client and environment config.
        this.provideClientLogTargetProvider = DoubleCheck.provider(
            ClientLogApiTargetModule_ProvideClientLogTargetFactory.create(
                clientLogApiTargetModule,
                provideBasicOkHttpInstanceProvider,
                environmentConfigProvider
            )
        )
        // Client log takes the AuthService placeholder, while the auth chain later takes client
        // log through Auth0Api; the placeholder is what makes this loop buildable.
        this.provideClientLogServiceProvider = DoubleCheck.provider(
            ClientLogServiceImplementationModule_ProvideClientLogServiceFactory.create(
                clientLogServiceImplementationModule,
                sessionIdProvider,
                provideClientLogTargetProvider,
                provideAuthServiceProvider,
                loggingMetadataConfigProvider,
                emptyLoggerProvider
            )
        )
        // Unscoped Auth0Api taking both the Auth0 target and AuthService; AuthServiceImpl reads it
        // through the cached provider.
        this.provideAuth0ApiProvider = AuthServiceImplementationModule_ProvideAuth0ApiFactory.create(
            authServiceImplementationModule,
            provideAuth0RetrofitProvider,
            provideAuthServiceProvider,
            provideRestRequestServiceProvider,
            provideClientLogServiceProvider,
            environmentConfigProvider
        )
        // Unscoped IO scheduler from the schedulers module.
        this.provideIoSchedulerProvider = `RxJavaSchedulersModule_ProvideIoScheduler$core_standardReleaseFactory`.create(
            rxJavaSchedulersModule
        )
        // Cached Single of the legacy preferences from context and the scheduler.
        this.provideLegacySharedPreferencesProvider = DoubleCheck.provider(
            PersistenceServiceModule_ProvideLegacySharedPreferencesFactory.create(
                persistenceServiceModule,
                contextProvider,
                provideIoSchedulerProvider
            )
        )
        // Cached Single of the encrypted preferences; through metrics it also reaches the auth
        // placeholder.
        this.provideEncryptedSharedPreferencesProvider = DoubleCheck.provider(
            PersistenceServiceModule_ProvideEncryptedSharedPreferencesFactory.create(
                persistenceServiceModule,
                contextProvider,
                provideIoSchedulerProvider,
                provideMetricsServiceProvider
            )
        )
        // Both preference Singles feed this one, and the persistence service sees only the merged
        // result.
        this.provideMigratedEncryptedSharedPreferencesProvider = DoubleCheck.provider(
            PersistenceServiceModule_ProvideMigratedEncryptedSharedPreferencesFactory.create(
                persistenceServiceModule,
                provideLegacySharedPreferencesProvider,
                provideEncryptedSharedPreferencesProvider
            )
        )
        // Persistence combines the merged preferences, scheduler, client log and Gson; both auth
        // implementations and install id depend on it.
        this.provideEncryptedPersistenceServiceProvider = DoubleCheck.provider(
            PersistenceServiceModule_ProvideEncryptedPersistenceServiceFactory.create(
                persistenceServiceModule,
                provideMigratedEncryptedSharedPreferencesProvider,
                provideIoSchedulerProvider,
                provideClientLogServiceProvider,
                provideGsonProvider
            )
        )
        // First auth implementation; its chain through Auth0Api and the Auth0 target loops back to
        // the AuthService placeholder.
        this.provideAuthServiceImplProvider = DoubleCheck.provider(
            AuthServiceImplementationModule_ProvideAuthServiceImplFactory.create(
                authServiceImplementationModule,
                provideAuth0ApiProvider,
                provideRestRequestServiceProvider,
                provideEncryptedPersistenceServiceProvider
            )
        )
        // Wraps the partner key so it can be passed as a Provider.
        this.sdkPartnerKeyProvider = InstanceFactory.create(sdkPartnerKey)
        // The second auth implementation has no direct AuthService input, though persistence
        // reaches AuthService through metrics and identity.
        this.provideAuthServiceImpl2Provider = DoubleCheck.provider(
            AuthService2Module_Companion_ProvideAuthServiceImpl2Factory.create(
                environmentConfigProvider,
                sdkPartnerKeyProvider,
                provideEncryptedPersistenceServiceProvider
            )
        )
        // Placeholder for FeatureFlagService: FeatureFlaggedAuthService needs it now, while the
        // real service, which needs AuthService, is built further down.
        this.provideFeatureFlagServiceProvider = DelegateFactory<FeatureFlagService>()
        // Unscoped factory combining both auth implementations with the feature flag placeholder;
        // DoubleCheck is applied only where it fills the AuthService placeholder.
        this.provideFeatureFlaggedAuthServiceProvider =
            AuthService2Module_Companion_ProvideFeatureFlaggedAuthServiceFactory.create(
                provideAuthServiceImplProvider,
                provideAuthServiceImpl2Provider,
                provideFeatureFlagServiceProvider
            )
        // This fills the AuthService placeholder with a cached FeatureFlaggedAuthService. From
        // here on, authService() and every injected AuthService are that single object. The cast is
        // needed because Provider is invariant.
        @Suppress("UNCHECKED_CAST")
        DelegateFactory.setDelegate(
            provideAuthServiceProvider,
            DoubleCheck.provider(provideFeatureFlaggedAuthServiceProvider) as Provider<AuthService>
        )
        // Kept as a local of type DelegateFactory so the same object can go to the collector below
        // and later to setDelegate.
        val delegate: DelegateFactory<Single<LDClientInterface>> = DelegateFactory()
        this.provideLdClientProvider = delegate
        // The collector takes the LaunchDarkly placeholder because the client factory below needs
        // this collector.
        this.provideFlagMetricsCollectorProvider =
            DoubleCheck.provider(
                FeatureFlagServiceModule_ProvideFlagMetricsCollectorFactory.create(
                    featureFlagServiceModule,
                    delegate,
                    provideMetricsServiceProvider
                )
            )
        // Fills the LaunchDarkly placeholder with a cached client built from context, client log,
        // the collector, config and partner key; after this both sides of that cycle are wired.
        DelegateFactory.setDelegate(
            provideLdClientProvider,
            DoubleCheck.provider(
                LaunchDarklyModule_ProvideLdClientFactory
                    .create(
                        launchDarklyModule,
                        contextProvider,
                        provideClientLogServiceProvider,
                        provideFlagMetricsCollectorProvider,
                        environmentConfigProvider,
                        sdkPartnerKeyProvider
                    )
            )
        )
        // Install id provider from persistence and client log.
        this.provideInstallIdProvider = DoubleCheck.provider(
            InstallIdModule_ProvideInstallIdProviderFactory.create(
                installIdModule,
                provideEncryptedPersistenceServiceProvider,
                provideClientLogServiceProvider
            )
        )
        // Cached Single of the install id, derived from the provider above.
        this.provideInstallIdProvider2 =
            DoubleCheck.provider(
                InstallIdModule_ProvideInstallIdFactory.create(
                    installIdModule,
                    provideInstallIdProvider
                )
            )
        // Fills the FeatureFlagService placeholder; from here FeatureFlaggedAuthService and every
        // other holder of provideFeatureFlagServiceProvider reach one cached service, built from
        // AuthService, LaunchDarkly, the collector, install id, config and partner key.
        DelegateFactory.setDelegate(
            provideFeatureFlagServiceProvider, DoubleCheck.provider(
                FeatureFlagServiceModule_ProvideFeatureFlagServiceFactory.create(
                    featureFlagServiceModule,
                    provideAuthServiceProvider,
                    provideLdClientProvider,
                    provideFlagMetricsCollectorProvider,
                    provideInstallIdProvider2,
                    environmentConfigProvider,
                    sdkPartnerKeyProvider
                )
            )
        )
        // Wraps loggingConfig, read only by the standard client below.
        this.loggingConfigProvider = InstanceFactory.create(loggingConfig)
        // Standard client built from the basic client, metrics, context and logging config, and
        // shared by the Retrofit factories that follow.
        this.provideStandardOkHttpInstanceProvider = DoubleCheck.provider(
            StandardNetworkingModule_ProvideStandardOkHttpInstanceFactory.create(
                provideBasicOkHttpInstanceProvider,
                provideMetricsServiceProvider,
                contextProvider,
                loggingConfigProvider
            )
        )
        // Interceptor from the partner key, cached and shared by five Retrofit factories.
        this.providePartnerKeyHeaderInterceptorProvider = DoubleCheck.provider(
            PartnerKeyHeaderModule_Companion_ProvidePartnerKeyHeaderInterceptorFactory.create(
                sdkPartnerKeyProvider
            )
        )
        // Legacy Retrofit authenticated through the AuthService placeholder rather than
        // TokenManager.
        this.provideKbServiceRetrofitProvider = DoubleCheck.provider(
            LegacyKBServiceRetrofitModule_ProvideKbServiceRetrofitFactory.create(
                legacyKBServiceRetrofitModule,
                provideStandardOkHttpInstanceProvider,
                providePartnerKeyHeaderInterceptorProvider,
                provideRetrofitBuilderProvider,
                provideAuthServiceProvider,
                environmentConfigProvider
            )
        )
        // Legacy encounter target on that Retrofit.
        this.provideLegacyApiTargetProvider =
            DoubleCheck.provider(
                EncounterServiceApiTargetModule_ProvideLegacyApiTargetFactory.create(
                    encounterServiceApiTargetModule,
                    provideKbServiceRetrofitProvider
                )
            )
        // Placeholder so EncounterApi can receive EncounterService before the service exists.
        this.provideEncounterServiceProvider = DelegateFactory<EncounterService>()
        // Unscoped EncounterApi from the legacy target, the EncounterService placeholder,
        // AuthService, rest requests and client log.
        this.provideEncounterApiProvider = EncounterServiceImplementationModule_ProvideEncounterApiFactory.create(
            encounterServiceImplementationModule,
            provideLegacyApiTargetProvider,
            provideEncounterServiceProvider,
            provideAuthServiceProvider,
            provideRestRequestServiceProvider,
            provideClientLogServiceProvider
        )
        // TokenManager from the Auth0 target, AuthService, client log and config; cached so the
        // three token-managed Retrofits share it.
        this.provideTokenManagerProvider = DoubleCheck.provider(
            AuthServiceImplementationModule_ProvideTokenManagerFactory.create(
                authServiceImplementationModule,
                provideAuth0RetrofitProvider,
                provideAuthServiceProvider,
                provideClientLogServiceProvider,
                environmentConfigProvider
            )
        )
        // Standalone Retrofit: same inputs as the legacy one, but with TokenManager in place of
        // AuthService.
        this.provideStandaloneKbServiceRetrofitProvider = DoubleCheck.provider(
            KBServiceNetworkingModule_ProvideStandaloneKbServiceRetrofitFactory.create(
                kbServiceNetworkingModule,
                provideStandardOkHttpInstanceProvider,
                providePartnerKeyHeaderInterceptorProvider,
                provideRetrofitBuilderProvider,
                provideTokenManagerProvider,
                environmentConfigProvider
            )
        )
        // Encounter target on the standalone Retrofit.
        this.provideApiTargetProvider2 =
            DoubleCheck.provider(
                EncounterServiceApiTargetModule_ProvideApiTargetFactory.create(
                    encounterServiceApiTargetModule, provideStandaloneKbServiceRetrofitProvider
                )
            )
        // Fills EncounterService with a cached service built from EncounterApi, rest requests,
        // feature flags and the standalone target; EncounterApi reaches back to it through the
        // placeholder.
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
        // Combines feature flags and the filled EncounterService placeholder.
        this.provideEncounterFeatureFlagServiceProvider =
            DoubleCheck.provider(
                EncounterFeatureFlagServiceModule_ProvideEncounterFeatureFlagServiceFactory.create(
                    encounterFeatureFlagServiceModule,
                    provideFeatureFlagServiceProvider,
                    provideEncounterServiceProvider
                )
            )
        // Active device service from both encounter services, feature flags, the install id
        // provider and partner key.
        this.activeDeviceServiceProvider = DoubleCheck.provider(
            ActiveDeviceServiceModule_ActiveDeviceServiceFactory.create(
                activeDeviceServiceModule,
                provideEncounterFeatureFlagServiceProvider,
                provideEncounterServiceProvider,
                provideFeatureFlagServiceProvider,
                provideInstallIdProvider,
                sdkPartnerKeyProvider
            )
        )
        // Account target on the standalone Retrofit.
        this.providesAccountApiTargetProvider = DoubleCheck.provider(
            AccountApiModule_ProvidesAccountApiTargetFactory.create(
                accountApiModule,
                provideStandaloneKbServiceRetrofitProvider
            )
        )
        // Attachment target on the legacy Retrofit, for AttachmentApi.
        this.provideReduxApiTargetProvider =
            DoubleCheck.provider(
                AttachmentServiceApiTargetModule_ProvideReduxApiTargetFactory.create(
                    attachmentServiceApiTargetModule,
                    provideKbServiceRetrofitProvider
                )
            )
        // Placeholder so AttachmentApi can receive AttachmentService first.
        this.provideAttachmentServiceProvider = DelegateFactory<AttachmentService>()
        // Unscoped AttachmentApi from the legacy target, the service placeholder, AuthService,
        // rest requests and client log.
        this.provideAttachmentApiProvider =
            AttachmentServiceImplementationModule_ProvideAttachmentApiFactory.create(
                attachmentServiceImplementationModule,
                provideReduxApiTargetProvider,
                provideAttachmentServiceProvider,
                provideAuthServiceProvider,
                provideRestRequestServiceProvider,
                provideClientLogServiceProvider
            )
        // Fills AttachmentService with a cached service whose only input is AttachmentApi.
        DelegateFactory.setDelegate(
            provideAttachmentServiceProvider,
            DoubleCheck.provider(
                AttachmentServiceImplementationModule_ProvideAttachmentServiceFactory.create(
                    attachmentServiceImplementationModule, provideAttachmentApiProvider
                )
            )
        )
        // Check-in target on the standalone Retrofit.
        this.provideApiTargetProvider3 =
            DoubleCheck.provider(
                CheckInServiceApiTargetModule_ProvideApiTargetFactory.create(
                    checkInServiceApiTargetModule, provideStandaloneKbServiceRetrofitProvider
                )
            )
        // Cached check-in service from that target alone.
        this.provideCheckInServiceProvider = DoubleCheck.provider(
            CheckInServiceImplementationModule_ProvideCheckInServiceFactory.create(
                checkInServiceImplementationModule, provideApiTargetProvider3
            )
        )
        // Flow analytics target from the basic client and config.
        this.provideApiTargetProvider4 =
            DoubleCheck.provider(
                FlowAnalyticsApiTargetModule_ProvideApiTargetFactory.create(
                    flowAnalyticsApiTargetModule,
                    provideBasicOkHttpInstanceProvider,
                    environmentConfigProvider
                )
            )
        // Flow analytics service from session id, install id, identity, its target, metadata and
        // the logger.
        this.provideFlowAnalyticsServiceProvider = DoubleCheck.provider(
            FlowAnalyticsServiceImplementationModule_ProvideFlowAnalyticsServiceFactory.create(
                flowAnalyticsServiceImplementationModule,
                sessionIdProvider,
                provideInstallIdProvider2,
                identityServiceProvider,
                provideApiTargetProvider4,
                loggingMetadataConfigProvider,
                emptyLoggerProvider
            )
        )
        // The element type comes from the field declaration; it is filled after the AppsFlyer and
        // client info providers exist.
        this.provideAnalyticsServiceProvider = DelegateFactory()
        // AppsFlyer takes the analytics placeholder, so reading it only works after the
        // setDelegate below.
        this.provideAppsFlyerServiceProvider = DoubleCheck.provider(
            AppsFlyerServiceModule_ProvideAppsFlyerServiceFactory.create(
                appsFlyerServiceModule,
                environmentConfigProvider,
                contextProvider,
                provideClientLogServiceProvider,
                provideAnalyticsServiceProvider
            )
        )
        // ExtendedInfo from context, feeding client info.
        this.extendedInfoProvider = DoubleCheck.provider(
            AnalyticsServiceModule_ExtendedInfoFactory.create(
                analyticsServiceModule,
                contextProvider
            )
        )
        // Client info from client log, context and ExtendedInfo.
        this.analyticsClientInfoProvider = DoubleCheck.provider(
            AnalyticsServiceModule_AnalyticsClientInfoFactory.create(
                analyticsServiceModule,
                provideClientLogServiceProvider,
                contextProvider,
                extendedInfoProvider
            )
        )
        // Fills AnalyticsService with a cached service from metrics, persistence, client log,
        // AppsFlyer, feature flags, install id and client info; AppsFlyer reaches back to it
        // through the placeholder.
        DelegateFactory.setDelegate(
            provideAnalyticsServiceProvider, DoubleCheck.provider(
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
        // Patient contact Retrofit target from the standard client, shared builder, partner key
        // interceptor, TokenManager and config.
        this.providePatientContactRetrofitProvider = DoubleCheck.provider(
            PatientContactNetworkingModule_ProvidePatientContactRetrofitFactory.create(
                patientContactNetworkingModule,
                provideStandardOkHttpInstanceProvider,
                provideRetrofitBuilderProvider,
                providePartnerKeyHeaderInterceptorProvider,
                provideTokenManagerProvider,
                environmentConfigProvider
            )
        )
        // Unscoped Firebase token vendor from context and client log.
        this.provideFirebaseTokenVendorProvider = FirebaseModule_ProvideFirebaseTokenVendorFactory.create(
            firebaseModule,
            contextProvider,
            provideClientLogServiceProvider
        )
        // Patient contact from its target, identity, install id, client info, partner key and the
        // token vendor.
        this.providePatientContactProvider = DoubleCheck.provider(
            SdkPatientContactModule_ProvidePatientContactFactory.create(
                sdkPatientContactModule,
                providePatientContactRetrofitProvider,
                identityServiceProvider,
                provideInstallIdProvider2,
                analyticsClientInfoProvider,
                sdkPartnerKeyProvider,
                provideFirebaseTokenVendorProvider
            )
        )
        // Payments target on the standalone Retrofit.
        this.providePaymentsApiTargetProvider =
            DoubleCheck.provider(
                PaymentServiceApiTargetModule_ProvidePaymentsApiTargetFactory.create(
                    paymentServiceApiTargetModule, provideStandaloneKbServiceRetrofitProvider
                )
            )
        // Pharmacy search Retrofit with the same inputs as the standalone one but its own module.
        this.providePharmacySearchServiceRetrofitProvider =
            DoubleCheck.provider(
                PharmacySearchServiceNetworkingModule_ProvidePharmacySearchServiceRetrofitFactory
                    .create(
                        pharmacySearchServiceNetworkingModule,
                        provideStandardOkHttpInstanceProvider,
                        providePartnerKeyHeaderInterceptorProvider,
                        provideRetrofitBuilderProvider,
                        provideTokenManagerProvider,
                        environmentConfigProvider
                    )
            )
        // Pharmacy search target on that Retrofit.
        this.provideApiTargetProvider5 =
            DoubleCheck.provider(
                PharmacySearchApiTargetModule_ProvideApiTargetFactory.create(
                    pharmacySearchApiTargetModule,
                    providePharmacySearchServiceRetrofitProvider
                )
            )
        // Pharmacy search service from that target alone.
        this.providePharmacySearchServiceProvider =
            DoubleCheck.provider(
                PharmacySearchServiceImplementationModule_ProvidePharmacySearchServiceFactory.create(
                    pharmacySearchServiceImplementationModule, provideApiTargetProvider5
                )
            )
        // Authless Retrofit: no AuthService or TokenManager input.
        this.provideStandaloneAuthlessKbServiceRetrofitProvider =
            DoubleCheck.provider(
                KBServiceNetworkingModule_ProvideStandaloneAuthlessKbServiceRetrofitFactory.create(
                    kbServiceNetworkingModule,
                    provideStandardOkHttpInstanceProvider,
                    providePartnerKeyHeaderInterceptorProvider,
                    provideRetrofitBuilderProvider,
                    environmentConfigProvider
                )
            )
        // Practice target on the authless Retrofit.
        this.provideApiTargetProvider6 =
            DoubleCheck.provider(
                PracticeServiceApiTargetModule_ProvideApiTargetFactory.create(
                    practiceServiceApiTargetModule,
                    provideStandaloneAuthlessKbServiceRetrofitProvider
                )
            )
        // Practice service from that target and rest requests.
        this.providePracticeServiceProvider = DoubleCheck.provider(
            PracticeServiceImplementationModule_ProvidePracticeServiceFactory.create(
                practiceServiceImplementationModule,
                provideApiTargetProvider6,
                provideRestRequestServiceProvider
            )
        )
        // Profile issues target on the standalone Retrofit.
        this.provideApiTargetProvider7 =
            DoubleCheck.provider(
                ProfileIssuesServiceApiTargetModule_ProvideApiTargetFactory.create(
                    profileIssuesServiceApiTargetModule,
                    provideStandaloneKbServiceRetrofitProvider
                )
            )
        // Profile issues service from that target alone.
        this.provideProfileIssuesServiceProvider = DoubleCheck.provider(
            ProfileIssuesServiceImplementationModule_ProvideProfileIssuesServiceFactory.create(
                profileIssuesServiceImplementationModule, provideApiTargetProvider7
            )
        )
        // Legacy profile target for ProfileApi.
        this.provideLegacyApiTargetProvider2 =
            DoubleCheck.provider(
                ProfileServiceApiTargetModule_ProvideLegacyApiTargetFactory.create(
                    profileServiceApiTargetModule, provideKbServiceRetrofitProvider
                )
            )
        // Placeholder so ProfileApi can receive ProfileService first.
        this.provideProfileServiceProvider = DelegateFactory()
        // Unscoped ProfileApi from the legacy target, the service placeholder, AuthService, rest
        // requests and client log.
        this.provideProfileApiProvider = ProfileServiceImplementationModule_ProvideProfileApiFactory.create(
            profileServiceImplementationModule,
            provideLegacyApiTargetProvider2,
            provideProfileServiceProvider,
            provideAuthServiceProvider,
            provideRestRequestServiceProvider,
            provideClientLogServiceProvider
        )
        // Standalone profile target, a second input of ProfileService.
        this.provideApiTargetProvider8 =
            DoubleCheck.provider(
                ProfileServiceApiTargetModule_ProvideApiTargetFactory.create(
                    profileServiceApiTargetModule, provideStandaloneKbServiceRetrofitProvider
                )
            )
        // Fills ProfileService with a cached service from rest requests, identity, ProfileApi, the
        // standalone target and client log.
        DelegateFactory.setDelegate(
            provideProfileServiceProvider, DoubleCheck.provider(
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
        // Push handler built from context alone.
        this.providePushNotificationHandlerProvider = DoubleCheck.provider(
            PushNotificationHandlerModule_Companion_ProvidePushNotificationHandlerFactory.create(
                contextProvider
            )
        )
        // Legacy provider target for ProviderApi.
        this.provideReduxApiTargetProvider2 =
            DoubleCheck.provider(
                ProviderProfileServiceApiTargetModule_ProvideReduxApiTargetFactory.create(
                    providerProfileServiceApiTargetModule,
                    provideKbServiceRetrofitProvider
                )
            )
        // Placeholder so ProviderApi can receive ProviderProfileService first.
        this.provideProviderProfileServiceProvider = DelegateFactory<ProviderProfileService>()
        // Unscoped ProviderApi from the legacy target, the service placeholder, AuthService, rest
        // requests and client log.
        this.provideProviderApiProvider =
            ProviderProfileServiceImplementationModule_ProvideProviderApiFactory.create(
                providerProfileServiceImplementationModule,
                provideReduxApiTargetProvider2,
                provideProviderProfileServiceProvider,
                provideAuthServiceProvider,
                provideRestRequestServiceProvider,
                provideClientLogServiceProvider
            )
        // Fills ProviderProfileService with a cached service from AttachmentService, feature flags
        // and ProviderApi.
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
        // Visit summary target on the standalone Retrofit.
        this.provideApiTargetProvider9 =
            DoubleCheck.provider(
                VisitSummaryApiTargetModule_ProvideApiTargetFactory.create(
                    visitSummaryApiTargetModule,
                    provideStandaloneKbServiceRetrofitProvider
                )
            )
        // Visit summary service from client log, AuthService, feature flags, persistence, rest
        // requests and its target.
        this.provideVisitSummaryServiceProvider = DoubleCheck.provider(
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
        // Lab results service with no provider inputs.
        this.provideLabResultsServiceProvider = DoubleCheck.provider(
            LabResultsServiceImplementationModule_ProvideLabResultsServiceFactory.create(
                labResultsServiceImplementationModule
            )
        )
        // Follow-up service with no provider inputs.
        this.provideRecommendedFollowUpServiceProvider = DoubleCheck.provider(
            RecommendedFollowUpServiceImplementationModule_ProvideRecommendedFollowUpServiceFactory.create(
                recommendedFollowUpServiceImplementationModule
            )
        )
        // Terms target on the standalone Retrofit.
        this.provideApiTargetProvider10 =
            DoubleCheck.provider(
                TermsServiceApiTargetModule_ProvideApiTargetFactory.create(
                    termsServiceApiTargetModule, provideStandaloneKbServiceRetrofitProvider
                )
            )
        // Terms service from client log, rest requests and its target.
        this.provideTermsServiceProvider = DoubleCheck.provider(
            TermsServiceImplementationModule_ProvideTermsServiceFactory.create(
                termsServiceImplementationModule,
                provideClientLogServiceProvider,
                provideRestRequestServiceProvider,
                provideApiTargetProvider10
            )
        )
        // Profile builder service from EncounterService alone.
        this.providePageServiceModuleProvider =
            DoubleCheck.provider(
                ProfileBuilderServiceModule_ProvidePageServiceModuleFactory.create(
                    profileBuilderServiceModule, provideEncounterServiceProvider
                )
            )
        // Page model service from EncounterService, the profile builder, ProviderProfileService
        // and client log.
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
        // UI notification service from rest requests alone.
        this.provideUINotificationServiceProvider =
            DoubleCheck.provider(
                UINotificationServiceModule_ProvideUINotificationServiceFactory.create(
                    uiNotificationServiceModule, provideRestRequestServiceProvider
                )
            )
        // OpenTok session builder from config alone.
        this.provideOpenTokSessionBuilderProvider = DoubleCheck.provider(
            OpenTokModule_ProvideOpenTokSessionBuilderFactory.create(
                openTokModule, environmentConfigProvider
            )
        )
        // TokBox service from AuthService, both encounter services and the session builder.
        this.provideTokBoxServiceProvider = DoubleCheck.provider(
            TokBoxServiceModule_ProvideTokBoxServiceFactory.create(
                tokBoxServiceModule,
                provideAuthServiceProvider,
                provideEncounterFeatureFlagServiceProvider,
                provideEncounterServiceProvider,
                provideOpenTokSessionBuilderProvider
            )
        )
        // Chat service from identity, EncounterService, ProviderProfileService, AttachmentService,
        // TokBox and client log.
        this.provideChatServiceProvider = DoubleCheck.provider(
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
        // Attribution target on the standalone Retrofit.
        this.provideAttributionApiTargetProvider =
            DoubleCheck.provider(
                AttributionApiTargetModule_ProvideAttributionApiTargetFactory.create(
                    attributionApiTargetModule,
                    provideStandaloneKbServiceRetrofitProvider
                )
            )
        // Attribution service from its target and identity.
        this.attributionServiceProvider = DoubleCheck.provider(
            `AttributionServiceImplementationModule_AttributionService$core_standardReleaseFactory`.create(
                attributionServiceImplementationModule,
                provideAttributionApiTargetProvider,
                identityServiceProvider
            )
        )
        // Image intent service from client log alone.
        this.imageIntentServiceProvider = DoubleCheck.provider(
            ImageIntentServiceModule_ImageIntentServiceFactory.create(
                imageIntentServiceModule,
                provideClientLogServiceProvider
            )
        )
        // Google Places target from the standard client, shared builder and config.
        this.provideGooglePlacesServiceProvider =
            DoubleCheck.provider(
                GooglePlacesServiceApiTargetModule_ProvideGooglePlacesServiceFactory.create(
                    googlePlacesServiceApiTargetModule,
                    provideStandardOkHttpInstanceProvider,
                    provideRetrofitBuilderProvider,
                    environmentConfigProvider
                )
            )
        // Places API wrapping that target.
        this.provideGooglePlacesServiceProvider2 =
            DoubleCheck.provider(
                GooglePlacesServiceImplementationModule_ProvideGooglePlacesServiceFactory.create(
                    googlePlacesServiceImplementationModule, provideGooglePlacesServiceProvider
                )
            )
        // EnkounterBuilderFactory from its module alone.
        this.provideEnkounterBuilderProvider = DoubleCheck.provider(
            EnkounterBuilderProviderModule_ProvideEnkounterBuilderProviderFactory.create(
                enkounterBuilderProviderModule
            )
        )
        // From here to the standalone provider target, each API target is a cached object on the
        // standalone Retrofit, returned by its matching accessor.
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
        // Prepopulation service from feature flags and analytics; its one cached object serves the
        // accessor, sign-out actions and the activity.
        this.providePrepopulationServiceProvider = DoubleCheck.provider(
            PrepopulationServiceModule_Companion_ProvidePrepopulationServiceFactory.create(
                provideFeatureFlagServiceProvider,
                provideAnalyticsServiceProvider
            )
        )
        // Built with no inputs and cached.
        this.provideReferralCodeServiceImplProvider = DoubleCheck.provider(
            ReferralCodeServiceModule_Companion_ProvideReferralCodeServiceImplFactory.create()
        )
        // Force upgrade logic from feature flags, AuthService, check-in and visit summary.
        this.featureProvider = DoubleCheck.provider(
            ForceUpgradeSdkModule_Companion_FeatureFactory.create(
                provideFeatureFlagServiceProvider,
                provideAuthServiceProvider,
                provideCheckInServiceProvider,
                provideVisitSummaryServiceProvider
            )
        )
        // SDK callback logic from feature flags, the force upgrade logic and practice service.
        this.sdkCallbackListenerProvider = DoubleCheck.provider(
            SdkCallbackLogicModule_SdkCallbackListenerFactory.create(
                sdkCallbackLogicModule,
                provideFeatureFlagServiceProvider,
                featureProvider,
                providePracticeServiceProvider
            )
        )
        // Notification-activated service from analytics alone.
        this.provideNotificationActivatedDetectorProvider = DoubleCheck.provider(
            NotificationActivatedServiceModule_Companion_ProvideNotificationActivatedDetectorFactory.create(
                provideAnalyticsServiceProvider
            )
        )
        // Intent logger from client log alone.
        this.provideIntentLoggerServiceProvider = DoubleCheck.provider(
            IntentLoggerServiceModule_Companion_ProvideIntentLoggerServiceFactory.create(
                provideClientLogServiceProvider
            )
        )
        // Notification permissions service from analytics and context.
        this.provideNotificationPermissionsServiceProvider = DoubleCheck.provider(
            NotificationPermissionsServiceModule_ProvideNotificationPermissionsServiceFactory.create(
                notificationPermissionsServiceModule,
                provideAnalyticsServiceProvider,
                contextProvider
            )
        )
    }

    // Returns the constructor's context property directly, with no provider.
    override fun context(): Context {
        return context
    }

    // Returns the config given to the builder.
    override fun environmentConfig(): EnvironmentConfig {
        return environmentConfig
    }

    // Returns the cached empty logger; the first call creates it.
    override fun log986Logger(): LogCatLogger {
        return emptyLoggerProvider.get()
    }

    override fun sessionId(): String {
        return sessionId
    }

    // Returns the cached FeatureFlaggedAuthService through the filled placeholder, so repeated
    // calls give the same object.
    override fun authService(): AuthService {
        return provideAuthServiceProvider.get()
    }

    // Reads the uncached factory directly, so the module method runs on each call, while
    // authService() reads the cached wrapper.
    override fun featureFlaggedAuthService(): FeatureFlaggedAuthService {
        return provideFeatureFlaggedAuthServiceProvider.get()
    }

    // Calls the identity module's static method directly with the cached AuthService and logger,
    // the same work identityServiceProvider does on each get().
    override fun identityService(): IdentityService {
        return IdentityServiceModule_IdentityServiceFactory.identityService(identityServiceModule, provideAuthServiceProvider.get(), emptyLoggerProvider.get())
    }

    // Returns the shared client log service.
    override fun clientLogService(): ClientLogService {
        return provideClientLogServiceProvider.get()
    }

    // Returns the shared metrics service; the first call builds identity and AuthService if they
    // are not built yet.
    override fun metricsService(): MetricsService {
        return provideMetricsServiceProvider.get()
    }

    override fun restRequestService(): RestRequestService {
        return provideRestRequestServiceProvider.get()
    }

    // Returns the encrypted persistence service built on the migrated preferences.
    override fun persistenceService(): PersistenceService {
        return provideEncryptedPersistenceServiceProvider.get()
    }

    // Not cached: each call asks the payment module for a service built from the cached client
    // log, payments target and rest request service.
    override fun paymentsService(): PaymentService {
        return paymentServiceImplementationModule.providePaymentService(provideClientLogServiceProvider.get(), providePaymentsApiTargetProvider.get(), provideRestRequestServiceProvider.get())
    }

    // Returns the listener given to the builder.
    override fun patientIdentifierListener(): PatientIdentifierListenerInternal {
        return patientIdentifierListener
    }

    // Returns the standalone attachment target, not the legacy one AttachmentApi uses.
    override fun attachmentApiTarget(): AttachmentApiTarget {
        return provideApiTargetProvider11.get()
    }

    // Each call builds a Retrofit.Builder with the cached Gson and passes it with the standard
    // client to the downloader module; nothing is cached.
    override fun attachmentDownloader(): AttachmentDownloaderApiTarget {
        return attachmentDownloaderApiModule.attachmentDownloaderApiTarget(
            RetrofitModule_ProvideRetrofitBuilderFactory.provideRetrofitBuilder(
                retrofitModule,
                provideGsonProvider.get()
            ),
            provideStandardOkHttpInstanceProvider.get()
        )
    }

    // Returns the one cached FeatureFlagService that the placeholder was filled with.
    override fun featureFlagService(): FeatureFlagService {
        return provideFeatureFlagServiceProvider.get()
    }

    override fun imageIntentService(): ImageIntentService {
        return imageIntentServiceProvider.get()
    }

    override fun googlePlacesApi(): GooglePlacesApi {
        return provideGooglePlacesServiceProvider2.get()
    }

    override fun enkounterBuilderProvider(): EnkounterBuilderFactory {
        return provideEnkounterBuilderProvider.get()
    }

    // A new one-element set on each call, but its element is the same cached prepopulation service
    // every time.
    override fun signOutActions(): Set<SignOutAction> {
        return ImmutableSet.of(providePrepopulationServiceProvider.get())
    }

    override fun dtcPlanApiTarget(): DtcPlanApiTarget {
        return provideDtcPlanApiTargetProvider.get()
    }

    override fun medicalHistoryApiTarget(): MedicalHistoryApiTarget {
        return provideMedicalHistoryApiTargetProvider.get()
    }

    override fun medicationSearchApiTarget(): MedicationSearchApiTarget {
        return provideMedicationSearchApiTargetProvider.get()
    }

    override fun reactionsApiTarget(): ReactionsApiTarget {
        return provideReactionsApiTargetProvider.get()
    }

    override fun subscriptionApiTarget(): SubscriptionApiTarget {
        return provideSubscriptionApiTargetProvider.get()
    }

    override fun visitSummaryService(): VisitSummaryService {
        return provideVisitSummaryServiceProvider.get()
    }

    override fun labResultsService(): LabResultsService {
        return provideLabResultsServiceProvider.get()
    }

    override fun recommendedFollowUpService(): RecommendedFollowUpService {
        return provideRecommendedFollowUpServiceProvider.get()
    }

    override fun tokBoxService(): TokBoxService {
        return provideTokBoxServiceProvider.get()
    }

    override fun chatService(): ChatService {
        return provideChatServiceProvider.get()
    }

    override fun attributionService(): AttributionService {
        return attributionServiceProvider.get()
    }

    // Returns the standalone provider target, not the redux one behind ProviderApi.
    override fun providerApiTarget(): ProviderApiTarget {
        return provideStandaloneApiTargetProvider.get()
    }

    // Null-checks the module, then creates the target from the cached standalone Retrofit on every
    // call; Retrofit.create is not cached here.
    override fun eligibilityApiTarget(): EligibilityApiTarget {
        val eligibilityApiModule = this.eligibilityApiModule
        val retrofit = provideStandaloneKbServiceRetrofitProvider.get()
        Objects.requireNonNull<Any?>(eligibilityApiModule)
        return retrofit.create(EligibilityApiTarget::class.java)
    }

    // Null-checks the module and asks it for an initializer on every call.
    override fun jodaTimeInitializer(): JodaTimeInitializer {
        Objects.requireNonNull<Any?>(jodaTimeInitializerModule)
        return jodaTimeInitializerModule.provideJodaTimeInitializer()
    }

    override fun pharmacySearchService(): PharmacySearchService {
        return providePharmacySearchServiceProvider.get()
    }

    override fun pageModelService(): PageModelService {
        return providePageServiceModuleProvider2.get()
    }

    override fun profileBuilderService(): ProfileBuilderService {
        return providePageServiceModuleProvider.get()
    }

    override fun uiNotificationService(): UINotificationService {
        return provideUINotificationServiceProvider.get()
    }

    // Returns the standalone encounter target that EncounterService also uses.
    override fun encounterApiTarget(): EncounterApiTarget {
        return provideApiTargetProvider2.get()
    }

    override fun encounterFeatureFlagService(): EncounterFeatureFlagService {
        return provideEncounterFeatureFlagServiceProvider.get()
    }

    override fun practiceService(): PracticeService {
        return providePracticeServiceProvider.get()
    }

    // Returns the same PrepopulationServiceImpl that signOutActions() and the activity receive.
    override fun prepopulationService(): PrepopulationService {
        return providePrepopulationServiceProvider.get()
    }

    // Returns the cached service behind the filled EncounterService placeholder.
    override fun encounterService(): EncounterService {
        return provideEncounterServiceProvider.get()
    }

    override fun activeDeviceService(): ActiveDeviceService {
        return activeDeviceServiceProvider.get()
    }

    // Returns the cached ReferralCodeServiceImpl that is also an activity intent processor.
    override fun referralCodeService(): ReferralCodeService {
        return provideReferralCodeServiceImplProvider.get()
    }

    override fun providerProfileService(): ProviderProfileService {
        return provideProviderProfileServiceProvider.get()
    }

    override fun checkInService(): CheckInService {
        return provideCheckInServiceProvider.get()
    }

    override fun profileIssuesService(): ProfileIssuesService {
        return provideProfileIssuesServiceProvider.get()
    }

    override fun profileService(): ProfileService {
        return provideProfileServiceProvider.get()
    }

    override fun pushNotificationHandler(): PushNotificationHandler {
        return providePushNotificationHandlerProvider.get()
    }

    override fun termsService(): TermsService {
        return provideTermsServiceProvider.get()
    }

    // Not cached: each call passes the flow module and the shared standard client to
    // layout.flowDependencies.
    override fun flowDependencies(): FlowDependencies {
        return layout.flowDependencies(flowModule, provideStandardOkHttpInstanceProvider.get())
    }

    override fun flowAnalyticsService(): FlowAnalyticsService {
        return provideFlowAnalyticsServiceProvider.get()
    }

    override fun playStoreAppId(): String {
        return playStoreAppId
    }

    override fun appsFlyerService(): AppsFlyerService {
        return provideAppsFlyerServiceProvider.get()
    }

    override fun analyticsService(): AnalyticsService {
        return provideAnalyticsServiceProvider.get()
    }

    override fun patientContact(): PatientContact {
        return providePatientContactProvider.get()
    }

    // Not cached: each call builds a NewInstallChecker from the cached persistence and analytics
    // services and a referrer checker the module makes for context; the module null-check runs
    // after the inputs are fetched.
    override fun newInstallChecker(): NewInstallChecker {
        val newInstallCheckerModule = this.newInstallCheckerModule
        val persistenceService = provideEncryptedPersistenceServiceProvider.get()
        val installReferrerChecker = installReferrerCheckerModule.installReferrerChecker(context)
        val analyticsService = provideAnalyticsServiceProvider.get()
        Objects.requireNonNull<Any?>(newInstallCheckerModule)
        return NewInstallChecker(persistenceService, installReferrerChecker, analyticsService)
    }

    override fun shouldShowSessionId(): Boolean {
        return shouldShowSessionId
    }

    // Sets two new factory objects and the cached SDK callback logic on the given holder; the
    // factories are inner classes, so everything they create reads this component's providers.
    override fun inject(embeddedAppInternal: SDK98point6Internal.Dependencies) {
        embeddedAppInternal.mainActivityComponentFactory = SdkMainActivityComponentFactory()
        embeddedAppInternal.messageProcessorComponentFactory = MessageProcessorComponentFactory()
        embeddedAppInternal.sdkCallbackLogic = sdkCallbackListenerProvider.get()
    }

    // Each create() builds a new activity component with fresh modules, so its cached providers
    // last only as long as that component.
    inner class SdkMainActivityComponentFactory : AppMainActivityComponent.Factory {
        override fun create(mainActivity: MainActivity): AppMainActivityComponent {
            return SdkMainActivityComponentImpl(
                CacheCleanerJobModule(),
                FileSystemModule(),
                FrescoModule(),
                GoogleApiClientModule(),
                PermissionsServiceModule(),
                RootModule(),
                mainActivity
            )
        }
    }

    // Per-activity component: its own providers are cached per component, while app-wide services
    // come from the outer class's providers.
    inner class SdkMainActivityComponentImpl(
        val cacheCleanerJobModule: CacheCleanerJobModule,
        val fileSystemModule: FileSystemModule,
        frescoModule: FrescoModule,
        googleApiClientModule: GoogleApiClientModule,
        permissionsServiceModule: PermissionsServiceModule,
        val rootModule: RootModule,
        val mainActivity: MainActivity
    ) : AppMainActivityComponent {
        /**
         * Wraps the activity passed to create() for factories needing it as a Provider.
         */
        val mainActivityProvider: Provider<MainActivity>

        /**
         * Google API client for this activity, cached per component.
         */
        val provideGoogleApiClientProvider: Provider<GoogleApiClient>

        /**
         * Permissions service for this activity, using the outer client log service.
         */
        val providePermissionsServiceProvider: Provider<PermissionsService>

        /**
         * Fresco manager cached per component.
         */
        val provideFrescoManagerProvider: Provider<FrescoManager>

        /**
         * Exit action built from this activity.
         */
        val exitActionProvider: Provider<ExitAction>

        /**
         * Back button handler wrapping the cached exit action.
         */
        val backButtonHandlerProvider: Provider<BackButtonHandler>

        /**
         * Overlay service with no inputs, cached per component.
         */
        val sdkExitOverlayServiceProvider: Provider<SdkExitOverlayService>

        /**
         * Nothing here calls get(), so the activity-scoped objects are created on first use in
         * inject.
         */
        init {
            mainActivityProvider = InstanceFactory.create(mainActivity)
            // Built from this component's activity, so each activity gets its own client.
            provideGoogleApiClientProvider = DoubleCheck.provider(
                GoogleApiClientModule_ProvideGoogleApiClientFactory.create(
                    googleApiClientModule, mainActivityProvider
                )
            )
            // Combines this activity with the app-wide client log provider.
            providePermissionsServiceProvider = DoubleCheck.provider(
                PermissionsServiceModule_ProvidePermissionsServiceFactory.create(
                    permissionsServiceModule, mainActivityProvider,
                    provideClientLogServiceProvider
                )
            )
            provideFrescoManagerProvider = DoubleCheck.provider(
                FrescoModule_ProvideFrescoManagerFactory.create(
                    frescoModule
                )
            )
            // Shares the cached exit action with the back button handler and the activity field.
            exitActionProvider = DoubleCheck.provider(
                SdkActivityExitModule_Companion_ExitActionFactory.create(
                    mainActivityProvider
                )
            )
            // Receives the same cached exit action that inject assigns to activity.exitAction.
            backButtonHandlerProvider = DoubleCheck.provider(
                SdkActivityExitModule_Companion_BackButtonHandlerFactory.create(
                    exitActionProvider
                )
            )
            sdkExitOverlayServiceProvider = DoubleCheck.provider(
                SdkActivityExitModule_Companion_SdkExitOverlayServiceFactory.create()
            )
        }

        /**
         * Assigns every field on the given activity; app-wide services come from the outer cached
         * providers, so separate activities share them.
         */
        override fun inject(activity: MainActivity) {
            // Fetches the shared rest request service; the monitor below reads its state.
            val restRequestService = provideRestRequestServiceProvider.get()
            Objects.requireNonNull<Any?>(legacyKBServiceNetworkingModule)
            // A new DeferredActionMonitor is built around that state on each inject.
            activity.monitors = ImmutableSet.of(DeferredActionMonitor(restRequestService.state))
            // Four cached app-wide objects; the prepopulation and referral code entries are the
            // same objects the outer accessors return.
            activity.intentProcessors = ImmutableSet.of(
                providePrepopulationServiceProvider.get(),
                provideNotificationActivatedDetectorProvider.get(),
                provideReferralCodeServiceImplProvider.get(),
                provideIntentLoggerServiceProvider.get()
            )
            activity.analyticsService = provideAnalyticsServiceProvider.get()
            // A new cache cleaner job on each inject, from the outer context and the cache
            // directory the file system module derives from it.
            activity.cacheCleanerJob = cacheCleanerJobModule.cacheCleanupJob(
                context,
                FileSystemModule_CacheDirFactory.cacheDir(fileSystemModule, context)
            )
            activity.clientLogService = provideClientLogServiceProvider.get()
            activity.featureFlagService = provideFeatureFlagServiceProvider.get()
            activity.flowAnalyticsService = provideFlowAnalyticsServiceProvider.get()
            // The activity-scoped Google API client.
            activity.googleApiClient = provideGoogleApiClientProvider.get()
            activity.metricsService = provideMetricsServiceProvider.get()
            activity.notificationPermissionsService =
                provideNotificationPermissionsServiceProvider.get()
            // The activity-scoped permissions service.
            activity.permissionsService = providePermissionsServiceProvider.get()
            activity.imageIntentService = imageIntentServiceProvider.get()
            activity.frescoManager = provideFrescoManagerProvider.get()
            // Same object as the prepopulation entry in intentProcessors above.
            activity.prepopulationService = providePrepopulationServiceProvider.get()
            activity.backButtonHandler = backButtonHandlerProvider.get()
            // Same cached object the back button handler was built with.
            activity.exitAction = exitActionProvider.get()
            activity.exitOverlayService = sdkExitOverlayServiceProvider.get()
            // Same cached object as exitOverlayService, assigned also as the overlay listener.
            activity.exitOverlayListener = sdkExitOverlayServiceProvider.get()
            // A new SslSecurityUpdater on each inject, built from the component's mainActivity,
            // its lifecycle and a logger named for it; the force upgrade element is the shared
            // cached one.
            activity.rootBlockingModalProviders = ImmutableSet.of(
                SslSecurityUpdater(
                    mainActivity, mainActivity.lifecycle(),
                    provideClientLogServiceProvider.get().logger("SslSecurityUpdater")
                ),
                featureProvider.get()
            )
            // A fresh root builder from the root module on each inject.
            activity.rootBuilder = rootModule.provideRootBuilder()
        }
    }

    // Each create() returns a new injector that reads the outer component's providers.
    inner class MessageProcessorComponentFactory : MessageProcessorComponent.Factory {
        override fun create(): MessageProcessorComponent {
            return MessageProcessorComponentImpl()
        }
    }

    inner class MessageProcessorComponentImpl : MessageProcessorComponent {
        /**
         * Sets three app-wide cached services, so a MessageProcessor shares them with the activity
         * and the accessors.
         */
        override fun inject(messageProcessor: MessageProcessor) {
            messageProcessor.pushNotificationHandler = providePushNotificationHandlerProvider.get()
            messageProcessor.patientContact = providePatientContactProvider.get()
            messageProcessor.analyticsService = provideAnalyticsServiceProvider.get()
        }
    }

    // Collects the host values; every module except appsFlyerServiceModule is created inside
    // build().
    class Builder : AppComponent.Builder {
        /**
         * Each field stays null until its setter runs; build() rejects any that are still null
         * except appsFlyerServiceModule.
         */
        var context: Context? = null

        var environmentConfig: EnvironmentConfig? = null

        var loggingConfig: LoggingConfig? = null

        var loggingMetadataConfig: LoggingMetadataConfig? = null

        var patientIdentifierListener: PatientIdentifierListenerInternal? = null

        var playStoreAppId: String? = null

        var sdkPartnerKey: String? = null

        var sessionId: String? = null

        var shouldShowSessionId: Boolean? = null

        /**
         * Optional: build() creates a default module when none was set.
         */
        var appsFlyerServiceModule: AppsFlyerServiceModule? = null

        /**
         * Setters return this for chaining; calling one again replaces the earlier value.
         */
        override fun context(context: Context): AppComponent.Builder {
            this.context = context
            return this
        }

        /**
         * Stored through requireNonNull, which throws NullPointerException for a null value.
         */
        override fun environmentConfig(environmentConfig: EnvironmentConfig): AppComponent.Builder {
            this.environmentConfig = Objects.requireNonNull<EnvironmentConfig>(environmentConfig)
            return this
        }

        override fun loggingConfig(loggingConfig: LoggingConfig): AppComponent.Builder {
            this.loggingConfig = loggingConfig
            return this
        }

        override fun loggingMetadataConfig(loggingMetadataConfig: LoggingMetadataConfig): AppComponent.Builder {
            this.loggingMetadataConfig = loggingMetadataConfig
            return this
        }

        override fun patientIdentifierListener(patientIdentifierListener: PatientIdentifierListenerInternal): AppComponent.Builder {
            this.patientIdentifierListener = patientIdentifierListener
            return this
        }

        override fun playStoreAppId(playStoreAppId: String): AppComponent.Builder {
            this.playStoreAppId = playStoreAppId
            return this
        }

        override fun sdkPartnerKey(sdkPartnerKey: String): AppComponent.Builder {
            this.sdkPartnerKey = sdkPartnerKey
            return this
        }

        /**
         * Stored through requireNonNull, as environmentConfig is.
         */
        override fun sessionId(sessionId: String): AppComponent.Builder {
            this.sessionId = Objects.requireNonNull<String>(sessionId)
            return this
        }

        /**
         * The flag is boxed into a nullable Boolean so build() can tell an unset flag from false.
         */
        override fun shouldShowSessionId(shouldShowSessionId: Boolean): AppComponent.Builder {
            this.shouldShowSessionId = Objects.requireNonNull<Boolean>(shouldShowSessionId)
            return this
        }

        override fun appsFlyerServiceModule(appsFlyerServiceModule: AppsFlyerServiceModule): AppComponent.Builder {
            this.appsFlyerServiceModule = appsFlyerServiceModule
            return this
        }

        /**
         * Required values are checked with Preconditions.checkBuilderRequirement before construction. The
         * !! below throws NullPointerException if any is still null.
         */
        override fun build(): AppComponent {
            // checkBuilderRequirement throws IllegalStateException naming the given class when the
            // value is null, so a missing setter fails here before any module is made.
            Preconditions.checkBuilderRequirement(context, Context::class.java)
            Preconditions.checkBuilderRequirement(environmentConfig, EnvironmentConfig::class.java)
            Preconditions.checkBuilderRequirement(loggingConfig, LoggingConfig::class.java)
            Preconditions.checkBuilderRequirement(
                loggingMetadataConfig,
                LoggingMetadataConfig::class.java
            )
            Preconditions.checkBuilderRequirement(
                patientIdentifierListener,
                PatientIdentifierListenerInternal::class.java
            )
            Preconditions.checkBuilderRequirement(playStoreAppId, String::class.java)
            Preconditions.checkBuilderRequirement(sdkPartnerKey, String::class.java)
            Preconditions.checkBuilderRequirement(sessionId, String::class.java)
            // Checked like the others, so an unset flag fails instead of defaulting to false.
            Preconditions.checkBuilderRequirement(shouldShowSessionId, Boolean::class.javaObjectType)
            // The only optional input: a default module replaces a missing one.
            if (appsFlyerServiceModule == null) {
                appsFlyerServiceModule = AppsFlyerServiceModule()
            }
            // Every other module is created fresh here, so two built components share no modules
            // or cached services.
            return DaggerSdkComponent(
                AnimationValuesModule(),
                AppModuleV2(),
                AccountServiceModule(),
                AccountApiModule(),
                KBServiceNetworkingModule(),
                RetrofitModule(),
                BasicNetworkingModule(),
                AnalyticsServiceModule(),
                AttachmentDownloaderApiModule(),
                AttachmentServiceApiTargetModule(),
                AttachmentServiceImplementationModule(),
                IdentityServiceModule(),
                AuthApiTargetModule(),
                AuthServiceImplementationModule(),
                ChatServiceModule(),
                CheckInServiceApiTargetModule(),
                CheckInServiceImplementationModule(),
                ClientLogApiTargetModule(),
                ClientLogServiceImplementationModule(),
                DtcPlanApiTargetModule(),
                EligibilityApiModule(),
                EncounterFeatureFlagServiceModule(),
                EncounterServiceApiTargetModule(),
                EncounterServiceImplementationModule(),
                FeatureFlagServiceModule(),
                FlowAnalyticsApiTargetModule(),
                FlowAnalyticsServiceImplementationModule(),
                GooglePlacesServiceApiTargetModule(),
                GooglePlacesServiceImplementationModule(),
                MetricsApiTargetModule(),
                MetricsServiceImplementationModule(),
                NotificationPermissionsServiceModule(),
                PageModelServiceModule(),
                PaymentServiceImplementationModule(),
                PaymentServiceApiTargetModule(),
                PharmacySearchApiTargetModule(),
                PharmacySearchServiceImplementationModule(),
                PersistenceServiceModule(),
                PracticeServiceApiTargetModule(),
                PracticeServiceImplementationModule(),
                ProfileBuilderServiceModule(),
                ProfileIssuesServiceApiTargetModule(),
                ProfileIssuesServiceImplementationModule(),
                ProfileServiceApiTargetModule(),
                ProfileServiceImplementationModule(),
                ProviderProfileServiceApiTargetModule(),
                ProviderProfileServiceImplementationModule(),
                SubscriptionApiTargetModule(),
                AttributionApiTargetModule(),
                AttributionServiceImplementationModule(),
                TermsServiceApiTargetModule(),
                TermsServiceImplementationModule(),
                TokBoxServiceModule(),
                UINotificationServiceModule(),
                VisitSummaryApiTargetModule(),
                VisitSummaryServiceImplementationModule(),
                LabResultsServiceImplementationModule(),
                RecommendedFollowUpServiceImplementationModule(),
                LegacyKBServiceNetworkingModule(),
                PharmacySearchServiceNetworkingModule(),
                EnkounterBuilderProviderModule(),
                InstallIdModule(),
                JodaTimeInitializerModule(),
                LaunchDarklyModule(),
                OpenTokModule(),
                NewInstallCheckerModule(),
                InstallReferrerCheckerModule(),
                AppLevelApiTargetsModule(),
                LegacyKBServiceRetrofitModule(),
                ImageIntentServiceModule(),
                RxJavaSchedulersModule(),
                FlowModule(),
                appsFlyerServiceModule!!,
                SdkCallbackLogicModule(),
                ActiveDeviceServiceModule(),
                EmptyLogCatLoggerModule(),
                SdkPatientContactModule(),
                PatientContactNetworkingModule(),
                FirebaseModule(),
               context!!,
               environmentConfig!!,
               loggingConfig!!,
               loggingMetadataConfig!!,
               patientIdentifierListener!!,
               playStoreAppId!!,
               sdkPartnerKey!!,
               sessionId!!,
               shouldShowSessionId!!
            )
        }
    }

    // builder() hands out a new Builder on each call; JvmStatic also exposes it as a static method
    // to Java callers.
    companion object {
        @JvmStatic
        fun builder(): AppComponent.Builder = Builder()
    }
}
