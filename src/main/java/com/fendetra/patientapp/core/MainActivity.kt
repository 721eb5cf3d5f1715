package com.fendetra.patientapp.core

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.fendetra.patientapp.core.components.exit.BackButtonHandler
import com.fendetra.patientapp.core.components.exit.ExitAction
import com.fendetra.patientapp.core.components.exit.ExitOverlayListener
import com.fendetra.patientapp.core.components.exit.ExitOverlayService
import com.fendetra.patientapp.core.fresco.FrescoManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImageTranscoderType
import com.facebook.imagepipeline.core.MemoryChunkType
import com.fendetra.patientapp.core.metrics.ActivityLifecycleEvent
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.metrics.MetricsService
import com.fendetra.patientapp.core.metrics.flow.FlowAnalyticsService
import com.fendetra.patientapp.core.redux.monitor.Monitor
import com.fendetra.patientapp.core.root.RootBlockingModalProvider
import com.fendetra.patientapp.core.root.RootBuilder
import com.fendetra.patientapp.core.root.RootRouter
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.ImageIntentService
import com.fendetra.patientapp.core.service.IntentProcessor
import com.fendetra.patientapp.core.service.NotificationPermissionsService
import com.fendetra.patientapp.core.service.PermissionsService
import com.fendetra.patientapp.core.service.PrepopulationService
import com.fendetra.patientapp.core.service.careplan.Job
import com.fendetra.patientapp.core.service.impl.GoogleApiClientProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.material.snackbar.Snackbar
import com.uber.rib.core.ViewRouter

/**
 * The app's one activity: it is injected from the activity component, then hosts the Root RIB.
 */
class MainActivity : RxActivity(), RibHost, NotificationHandler, GoogleApiClient.OnConnectionFailedListener, GoogleApiClientProvider {

    @JvmField
    val TAG: String = MainActivity::class.java.simpleName

    // Set by the activity component's inject, before super.onCreate builds the Root RIB.
    lateinit var monitors: Set<Monitor>
    lateinit var intentProcessors: Set<IntentProcessor>
    lateinit var analyticsService: AnalyticsService
    lateinit var cacheCleanerJob: Job
    lateinit var clientLogService: ClientLogService
    lateinit var featureFlagService: FeatureFlagService
    lateinit var flowAnalyticsService: FlowAnalyticsService
    override lateinit var googleApiClient: GoogleApiClient
    lateinit var metricsService: MetricsService
    lateinit var notificationPermissionsService: NotificationPermissionsService
    lateinit var permissionsService: PermissionsService
    lateinit var imageIntentService: ImageIntentService
    lateinit var frescoManager: FrescoManager
    lateinit var prepopulationService: PrepopulationService
    lateinit var backButtonHandler: BackButtonHandler
    lateinit var exitAction: ExitAction
    lateinit var exitOverlayService: ExitOverlayService
    lateinit var exitOverlayListener: ExitOverlayListener
    lateinit var rootBlockingModalProviders: Set<RootBlockingModalProvider>
    lateinit var rootBuilder: RootBuilder

    /** The Root router once the RIB tree is built; null before onCreate. */
    override var rootRouter: RootRouter? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        // Screens read the activity while their components are built in super.onCreate.
        sharedActivity = this
        SDK98point6Internal.dependencies.mainActivityComponentFactory.create(this).inject(this)
        // Image views (SimpleDraweeView) need Fresco, once a process; its caches are trimmed through the injected manager's registry.
        // Its pipeline uses Java memory and transcoding only: the native image library can't be loaded on the JVM host.
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(applicationContext, ImagePipelineConfig.newBuilder(applicationContext)
            .setMemoryTrimmableRegistry(frescoManager.trimmableRegistry)
            .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
            .experiment().setNativeCodeDisabled(true)
            .build())
        super.onCreate(savedInstanceState)

        monitors.forEach { it.start() }
        processIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        processIntent(intent)
    }

    /**
     * Each processor reads the intent, then the intent kept by the activity loses what a processor
     * marks as sensitive.
     */
    private fun processIntent(intent: Intent?) {
        intent ?: return
        var cleanIntent: Intent = intent
        intentProcessors.forEach { processor ->
            processor.processIntent(cleanIntent)
            cleanIntent = processor.removeSensitiveIntentData(cleanIntent)
        }
        setIntent(cleanIntent)
    }

    /** Back in front: the cache cleanup queued when the app left is called off; the location client connects. */
    override fun onStart() {
        super.onStart()
        cacheCleanerJob.cancel()
        googleApiClient.connect()
    }

    /** The app left the front: its cache is cleaned once the job's delay has passed. */
    override fun onStop() {
        cacheCleanerJob.enqueue()
        googleApiClient.disconnect()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        metricsService.emitActivityLifecycle(ActivityLifecycleEvent.RESUME)
        notificationPermissionsService.updateCurrentNotificationPermissions()
    }

    override fun onPause() {
        metricsService.emitActivityLifecycle(ActivityLifecycleEvent.PAUSE)
        super.onPause()
    }

    override fun onDestroy() {
        monitors.forEach { it.stop() }
        super.onDestroy()
        if (sharedActivity === this) {
            sharedActivity = null
        }
    }

    override fun createRouter(parentViewGroup: ViewGroup): ViewRouter<*, *> =
        rootBuilder.build(parentViewGroup).also { rootRouter = it }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionsService.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        permissionsService.onActivityResult(requestCode, resultCode, data)
        imageIntentService.onActivityResult(requestCode, resultCode, data)
    }

    /** Shows a short in-app notification over the screen. */
    override fun displayNotification(@StringRes notificationId: Int) {
        Snackbar.make(findViewById(android.R.id.content), notificationId, Snackbar.LENGTH_LONG).show()
    }

    override fun displayNotification(notification: String) {
        Snackbar.make(findViewById(android.R.id.content), notification, Snackbar.LENGTH_LONG).show()
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        clientLogService.logger(TAG).debug("Google API client connection failed: ${connectionResult.errorCode}")
    }

    companion object {
        /**
         * The running activity, for the modules and services that need it (set in onCreate before
         * any screen is built, cleared on destroy).
         */
        @JvmStatic
        var sharedActivity: MainActivity? = null
    }
}
