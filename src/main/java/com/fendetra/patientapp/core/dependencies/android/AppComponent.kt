/*
 * Declares everything the app graph hands out and how the graph is built. Callers get services,
 * API targets, configuration and identifiers through the getters, and inject fills the SDK's
 * Dependencies holder in one call. The Builder binds plain values (identifiers, configuration,
 * context, flags, a listener) exactly as given, and takes the AppsFlyerServiceModule as a module
 * instance. build() returns the finished graph. Screen components read some services of the same
 * names through SDK98point6Internal.component; the place search list, for example, reads
 * googlePlacesApi and pharmacySearchService that way.
 */
package com.fendetra.patientapp.core.dependencies.android

import android.content.Context
import com.fendetra.flowrunner.android.dagger.FlowDependencies
import com.fendetra.patientapp.core.PushNotificationHandler
import com.fendetra.patientapp.core.android.LogCatLogger
import com.fendetra.patientapp.core.auth.FeatureFlaggedAuthService
import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.config.LoggingConfig
import com.fendetra.patientapp.core.config.LoggingMetadataConfig
import com.fendetra.patientapp.core.dependencies.infrastructure.EnkounterBuilderFactory
import com.fendetra.patientapp.core.dependencies.services.AppsFlyerServiceModule
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.metrics.MetricsService
import com.fendetra.patientapp.core.metrics.flow.FlowAnalyticsService
import com.fendetra.patientapp.core.network.target.DtcPlanApiTarget
import com.fendetra.patientapp.core.network.target.EligibilityApiTarget
import com.fendetra.patientapp.core.network.target.MedicalHistoryApiTarget
import com.fendetra.patientapp.core.network.target.ReactionsApiTarget
import com.fendetra.patientapp.core.network.target.SubscriptionApiTarget
import com.fendetra.patientapp.core.redux.api.GooglePlacesApi
import com.fendetra.patientapp.core.redux.api.target.AttachmentApiTarget
import com.fendetra.patientapp.core.redux.api.target.AttachmentDownloaderApiTarget
import com.fendetra.patientapp.core.redux.api.target.EncounterApiTarget
import com.fendetra.patientapp.core.redux.api.target.MedicationSearchApiTarget
import com.fendetra.patientapp.core.redux.api.target.ProviderApiTarget
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.sdk.patientidentifier.PatientIdentifierListenerInternal
import com.fendetra.patientapp.core.service.AppsFlyerService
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
import com.fendetra.patientapp.core.service.LabResultsService
import com.fendetra.patientapp.core.service.NewInstallChecker
import com.fendetra.patientapp.core.service.PaymentService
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
import com.fendetra.patientapp.core.service.encounter.ActiveDeviceService
import com.fendetra.patientapp.core.service.patientcontact.PatientContact
import com.fendetra.patientapp.core.service.botchat.PageModelService
import com.fendetra.patientapp.core.service.profilebuilder.ProfileBuilderService
import dagger.BindsInstance

/**
 * The app-wide graph: what the app, its screens' components and the SDK read from it.
 * DaggerAppComponent (the app) and DaggerSdkComponent (the SDK) are its hand-written implementations.
 */
internal interface AppComponent {
    /**
     * Fills the fields of the given Dependencies object from this graph instead of returning a
     * value.
     */
    fun inject(embeddedAppInternal: SDK98point6Internal.Dependencies)
    fun appsFlyerService(): AppsFlyerService
    /**
     * Returns the EnvironmentConfig given to the Builder, either Staging or Production.
     */
    fun environmentConfig(): EnvironmentConfig
    fun authService(): AuthService
    fun featureFlaggedAuthService(): FeatureFlaggedAuthService
    /**
     * Returns the session id bound through the Builder.
     */
    fun sessionId(): String
    /**
     * The place search list takes its client log service from the activity, not from this getter.
     */
    fun clientLogService(): ClientLogService
    fun metricsService(): MetricsService
    fun checkInService(): CheckInService
    fun identityService(): IdentityService
    /**
     * Returns the Context bound through the Builder.
     */
    fun context(): Context
    fun encounterService(): EncounterService
    fun activeDeviceService(): ActiveDeviceService
    fun encounterFeatureFlagService(): EncounterFeatureFlagService
    fun newInstallChecker(): NewInstallChecker
    fun enkounterBuilderProvider(): EnkounterBuilderFactory
    fun dtcPlanApiTarget(): DtcPlanApiTarget
    fun attachmentApiTarget(): AttachmentApiTarget
    fun eligibilityApiTarget(): EligibilityApiTarget
    fun providerApiTarget(): ProviderApiTarget
    fun attachmentDownloader(): AttachmentDownloaderApiTarget
    /**
     * Returns a set, so more than one sign-out action can be bound and the caller receives them
     * together.
     */
    fun signOutActions(): Set<SignOutAction>
    fun paymentsService(): PaymentService
    fun persistenceService(): PersistenceService
    fun chatService(): ChatService
    fun patientContact(): PatientContact
    fun tokBoxService(): TokBoxService
    /**
     * The place search list reaches profileService, featureFlagService, analyticsService and
     * restRequestService through AppModule companion factories rather than through these getters.
     */
    fun profileService(): ProfileService
    fun profileIssuesService(): ProfileIssuesService
    /**
     * This is the same getter the place search list calls on SDK98point6Internal.component for its
     * pharmacy search.
     */
    fun pharmacySearchService(): PharmacySearchService
    fun medicalHistoryApiTarget(): MedicalHistoryApiTarget
    fun medicationSearchApiTarget(): MedicationSearchApiTarget
    fun reactionsApiTarget(): ReactionsApiTarget
    fun subscriptionApiTarget(): SubscriptionApiTarget
    fun practiceService(): PracticeService
    fun googlePlacesApi(): GooglePlacesApi
    fun attributionService(): AttributionService
    fun pushNotificationHandler(): PushNotificationHandler
    fun imageIntentService(): ImageIntentService
    /**
     * Returns the Play Store app id bound through the Builder.
     */
    fun playStoreAppId(): String
    fun featureFlagService(): FeatureFlagService
    fun analyticsService(): AnalyticsService
    fun restRequestService(): RestRequestService
    fun encounterApiTarget(): EncounterApiTarget
    /**
     * Returns the flag bound through the Builder, unchanged.
     */
    fun shouldShowSessionId(): Boolean
    fun termsService(): TermsService
    fun providerProfileService(): ProviderProfileService
    fun uiNotificationService(): UINotificationService
    fun referralCodeService(): ReferralCodeService
    fun labResultsService(): LabResultsService
    fun flowDependencies(): FlowDependencies
    fun visitSummaryService(): VisitSummaryService
    fun flowAnalyticsService(): FlowAnalyticsService
    fun jodaTimeInitializer(): JodaTimeInitializer
    fun recommendedFollowUpService(): RecommendedFollowUpService
    fun log986Logger(): LogCatLogger
    fun prepopulationService(): PrepopulationService
    /**
     * Returns the listener given to the Builder.
     */
    fun patientIdentifierListener(): PatientIdentifierListenerInternal
    fun pageModelService(): PageModelService
    fun profileBuilderService(): ProfileBuilderService

    interface Builder {
        @BindsInstance
        fun playStoreAppId(playStoreAppId: String): Builder
        @BindsInstance
        fun environmentConfig(environmentConfig: EnvironmentConfig): Builder
        @BindsInstance
        fun context(context: Context): Builder
        @BindsInstance
        fun sdkPartnerKey(sdkPartnerKey: String): Builder
        @BindsInstance
        fun sessionId(sessionId: String): Builder
        /**
         * One implementation shown is BuildBasedLoggingMetadataConfig, which reports the build
         * flavor.
         */
        @BindsInstance
        fun loggingMetadataConfig(loggingMetadataConfig: LoggingMetadataConfig): Builder
        /**
         * The logging config decides whether logs are written; BuildBasedLoggingConfig turns
         * logging off in release builds.
         */
        @BindsInstance
        fun loggingConfig(loggingConfig: LoggingConfig): Builder
        @BindsInstance
        fun shouldShowSessionId(shouldShowSessionId: Boolean): Builder
        @BindsInstance
        fun patientIdentifierListener(patientIdentifierListener: PatientIdentifierListenerInternal): Builder
        fun appsFlyerServiceModule(appsFlyerServiceModule: AppsFlyerServiceModule): Builder
        fun build(): AppComponent
    }
}
