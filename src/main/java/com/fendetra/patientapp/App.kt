/*
 * Sets up the whole app when the process starts: crash reporting first, then the Dagger app
 * component, then the services that depend on it. The crash handler is installed before the
 * component is built, so any exception thrown later in startup goes through it. The auth streams
 * are linked in both directions between the legacy and the new auth service. The account-id
 * subject is shared: the crash reporter listens on it, and the identity service's changes are
 * piped into it once the component exists. The finished component is stored on SDK98point6Internal
 * last, after every other step.
 */
package com.fendetra.patientapp

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import com.fendetra.flowrunner.android.debug.FlowDiagnostics
import com.fendetra.patientapp.core.android.Log986
import com.fendetra.patientapp.core.auth.AuthStateCompatForwarder
import com.fendetra.patientapp.core.auth.LegacyStateForwarder
import com.fendetra.patientapp.core.config.BuildBasedLoggingConfig
import com.fendetra.patientapp.core.config.BuildBasedLoggingMetadataConfig
import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.sdk.patientidentifier.StandaloneAppPatientIdentifierListener
import com.fendetra.patientapp.core.service.NewInstallCheckerAppInstallConsumer
import com.fendetra.patientapp.core.service.NewInstallCheckerNotTrueFilter
import com.fendetra.patientapp.core.service.NewInstallCheckerPresentFilter
import com.fendetra.patientapp.core.service.NewInstallCheckerReferrerCheck
import com.fendetra.patientapp.core.service.NewInstallCheckerSetNewInstall
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagString
import com.fendetra.patientapp.core.service.impl.AuthServiceImpl
import com.fendetra.patientapp.dependencies.services.ConcreteAppsFlyerServiceModule
import com.fendetra.patientapp.logging.CrashReporter
import com.fendetra.patientapp.logging.CrashReporterAccountIdConsumer
import com.fendetra.patientapp.logging.CrashReporterUncaughtExceptionHandler
import com.fendetra.patientapp.logging.DefaultAcra
import org.acra.ReportField
import org.acra.annotation.AcraCore
import org.acra.annotation.AcraHttpSender
import org.acra.sender.HttpSender

/**
 * ACRA puts only the listed fields in each report and leaves out shared-preference keys that match
 * "Auth.state". The crash is also passed on to the Android framework.
 */
@AcraCore(
    excludeMatchingSharedPreferencesKeys = ["Auth.state"],
    reportContent = [
        ReportField.REPORT_ID,
        ReportField.APP_VERSION_CODE,
        ReportField.APP_VERSION_NAME,
        ReportField.PACKAGE_NAME,
        ReportField.FILE_PATH,
        ReportField.PHONE_MODEL,
        ReportField.ANDROID_VERSION,
        ReportField.BUILD,
        ReportField.BRAND,
        ReportField.PRODUCT,
        ReportField.TOTAL_MEM_SIZE,
        ReportField.AVAILABLE_MEM_SIZE,
        ReportField.CUSTOM_DATA,
        ReportField.STACK_TRACE,
        ReportField.INITIAL_CONFIGURATION,
        ReportField.CRASH_CONFIGURATION,
        ReportField.DISPLAY,
        ReportField.USER_APP_START_DATE,
        ReportField.USER_CRASH_DATE,
        ReportField.LOGCAT,
        ReportField.IS_SILENT,
        ReportField.INSTALLATION_ID,
        ReportField.DEVICE_FEATURES,
        ReportField.ENVIRONMENT
    ],
    alsoReportToAndroidFramework = true
)
/**
 * Reports are sent to the configured endpoint as HTTP POST requests.
 */
@AcraHttpSender(
    httpMethod = HttpSender.Method.POST,
    uri = "https://production-logs.telehealth.example/android/logs")
/**
 * Suppresses the lint check for an Application class that is not registered in the manifest.
 */
@SuppressLint("Registered")
class App : Application() {
    override fun onCreate() {
        super.onCreate()

        val acra = DefaultAcra()

        // The same subject later receives the identity service's account-id changes, so the crash
        // reporter consumer subscribed to it sees them.
        val accountIdSubject = SDK98point6Internal.PatientDetails.accountIdSubject

        val sessionId = SDK98point6Internal.PatientDetails.sessionId

        // Setup AccountId to be sent to crash reporter:
        accountIdSubject.subscribe(CrashReporterAccountIdConsumer(CrashReporter))

        // ACRA must be initialised before the uncaught-exception handler below is given this
        // instance.
        acra.init(this)
        // Lets the crash reporter track which activities are currently active.
        registerActivityLifecycleCallbacks(CrashReporter.activeActivities)
        // Capture the current handler before replacing it; reading it after
        // setDefaultUncaughtExceptionHandler would return the wrapper itself.
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        // The wrapper gets ACRA, the previous handler, the session id and FlowDiagnostics, so it
        // can pass a crash on after adding its own data.
        val handler = CrashReporterUncaughtExceptionHandler(acra, defaultUncaughtExceptionHandler, sessionId, FlowDiagnostics)
        Thread.setDefaultUncaughtExceptionHandler(handler)

        // The session id is shown only when the environment is Staging.
        val component = SDK98point6Internal.newDaggerAppComponentBuilder()
                .context(applicationContext)
                .environmentConfig(SDK98point6Internal.environmentConfig)
                .loggingConfig(BuildBasedLoggingConfig)
                .loggingMetadataConfig(BuildBasedLoggingMetadataConfig)
                .playStoreAppId("com.example.patientapp")
                .sdkPartnerKey("PARTNER_KEY_PLACEHOLDER")
                .sessionId(sessionId)
                .shouldShowSessionId(SDK98point6Internal.environmentConfig == EnvironmentConfig.Staging)
                .appsFlyerServiceModule(ConcreteAppsFlyerServiceModule())
                .patientIdentifierListener(StandaloneAppPatientIdentifierListener())
                .build()

        // Set before any code logs through Log986.
        Log986.logger = component.log986Logger()
        // Time handling is initialised before any service that might use it.
        component.jodaTimeInitializer().init(component.context())

        val featureFlaggedAuthService = component.featureFlaggedAuthService()
        // The new service's compatibility state is forwarded to the legacy side.
        featureFlaggedAuthService.newServiceCompatibilityLayer.compatibilityState.subscribe(
            LegacyStateForwarder(featureFlaggedAuthService)
        )
        // skip(1) drops the first item the cache emits, so only later legacy auth states are
        // forwarded to the new service.
        AuthServiceImpl.stateCache.skip(1).subscribe(
            AuthStateCompatForwarder(featureFlaggedAuthService)
        )
        // distinctUntilChanged means isEnabled receives only real changes of the flag, not repeats
        // of the same value.
        featureFlaggedAuthService.featureFlagService.isFeatureFlagOn(FeatureFlagString.ENABLE_NEW_AUTH_SERVICE).distinctUntilChanged().subscribe(
            featureFlaggedAuthService.isEnabled
        )


        val dependencies = SDK98point6Internal.dependencies
        // Injection must happen before sdkCallbackLogic is read on the next line.
        component.inject(dependencies)
        val callbackLogic = dependencies.sdkCallbackLogic
        // No client listener is set before the callback logic starts.
        callbackLogic.setClientListener(null)
        callbackLogic.start()
        // From here on, account-id changes reach the crash reporter through the shared subject.
        component.identityService().accountIdChanges.subscribe(accountIdSubject)
        (component.context().applicationContext as Application).registerActivityLifecycleCallbacks(component.pushNotificationHandler())

        component.log986Logger().i("App", "Setting Session-Id: ${component.sessionId()}")

        // The metrics event carries the device's API level.
        component.metricsService().emitNewInstance(android.os.Build.VERSION.SDK_INT)

        SDK98point6Internal.synchronizeScaleWithDevice(component.context())

        // New-install check chained on the persisted "Analytics.newInstall" flag
        val newInstallChecker = component.newInstallChecker()
        // The persisted Boolean passes through two filters and two async steps; if any filter
        // rejects the value, the chain ends without calling the consumer. When each step passes,
        // the referrer check runs first and the new-install flag is set after it.
        newInstallChecker.persistenceService.getValue("Analytics.newInstall", Boolean::class.java)
                .filter(NewInstallCheckerNotTrueFilter)
                .flatMapSingleElement(NewInstallCheckerReferrerCheck(newInstallChecker))
                .filter(NewInstallCheckerPresentFilter)
                .flatMapSingleElement(NewInstallCheckerSetNewInstall(newInstallChecker))
                .subscribe(NewInstallCheckerAppInstallConsumer(newInstallChecker))

        component.appsFlyerService().startTracking()

        // Stored last, so the component is published only after all wiring above has run.
        SDK98point6Internal.component_ = component
    }
}
