package com.fendetra.patientapp.core

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.viewpager.widget.ViewPager
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.components.forceupgrade.ForceUpgradeRouter
import com.fendetra.patientapp.core.components.supportscreen.unbranded.UnbrandedSupportScreenRouter
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagString
import com.fendetra.patientapp.core.service.impl.AuthServiceImpl
import com.fendetra.patientapp.core.service.impl.EncounterServiceImpl
import com.fendetra.patientapp.core.service.impl.ProfileServiceImpl
import com.fendetra.stubserver.SignInState
import com.fendetra.stubserver.StubServer
import com.google.android.gms.common.ConnectionResult
import com.google.common.base.Optional
import com.launchdarkly.android.LDClient
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import com.fendetra.patientapp.core.root.loggedin.bot.StripeToStandIn
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.Timer
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

/**
 * A test run from the app's start: the stand-in server runs (and its URL is set) before the application is
 * created, each test starts as a new process, and the process (its screens and services) and the flags it set end with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowProviderInstaller::class])
abstract class FromAppStart {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            TestAndroidKeyStore.install()
            StubServer.shared
            // The served Stripe SDK's calls go to the stand-in's /v1/tokens, no call leaves the machine.
            runCatching { URL.setURLStreamHandlerFactory { if (it == "https") StripeToStandIn else null } }
        }
    }

    @Before
    fun startProcess() = newProcess()

    @After
    fun endTheProcess() {
        endProcess()
        LDClient.reset()
    }
}

/** The start and logged-out jobs, each run from the app's start through MainActivity against the stand-in. */
class MainActivityTest : FromAppStart() {

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        ShadowProviderInstaller.failWith = null
    }

    @Test
    fun freshInstallStartsLoggedOutOnTheTour() {
        val activity = launchMainActivity().get()

        activity.await(R.id.tour_pager)
        assertNotNull(activity.rootRouter!!.loggedOutRouter)
        assertNull(activity.rootRouter!!.loggedInRouter)
    }

    @Test
    fun leavingTheAppQueuesTheCacheCleanupAndComingBackCallsItOff() {
        val controller = launchMainActivity()
        controller.get().await(R.id.tour_pager)
        val cleanups = { WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag("CacheCleaner").get().map { it.state } }

        controller.pause().stop()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), cleanups())
        controller.start()
        assertEquals(listOf(WorkInfo.State.CANCELLED), cleanups())
    }

    @Test
    fun storedSessionStartsLoggedIn() {
        val first = launchMainActivity()
        first.get().skipTour()
        val phone = first.get().requestCode("555-555-0100", "+15555550100")
        first.get().submitCode(SignInState.of(StubServer.shared).codeFor(phone)!!)
        assertTrue(waitForMainThread { first.get().rootRouter!!.loggedInRouter != null })
        first.pause().stop().destroy()
        newProcess()

        val activity = launchMainActivity().get()

        assertTrue(waitForMainThread { activity.rootRouter!!.loggedInRouter != null })
        assertNull(activity.rootRouter!!.loggedOutRouter)
    }

    @Test
    fun noInternetBannerAndItsSettingsLink() {
        val activity = launchMainActivity().get()
        activity.await(R.id.tour_pager)

        RuntimeEnvironment.getApplication().sendBroadcast(
            Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true))
        val title = activity.await(R.id.network_banner_title) as TextView
        assertEquals(activity.getString(R.string._986c_no_network_title), title.text.toString())

        activity.await(R.id.network_banner_clickable_link).performClick()
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun errorBannerHidesAfterFourSecondsWithoutNewErrors() {
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val activity = launchMainActivity().get()
        activity.await(R.id.tour_pager)

        SDK98point6Internal.component.uiNotificationService().showErrorBanner()
        val title = activity.await(R.id.network_banner_title) as TextView
        assertEquals(activity.getString(R.string._986c_bad_network_title), title.text.toString())

        clock.advanceTimeBy(3, TimeUnit.SECONDS)
        waitForMainThread(200) { false }
        assertNotNull(activity.shown(R.id.root_view_network_banner))
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        assertTrue(waitForMainThread { activity.shown(R.id.root_view_network_banner) == null })
    }

    @Test
    fun forcedUpgradeFromTheFeatureFlagBlocksTheApp() {
        LDClient.setFlag(FeatureFlagString.FORCE_UPGRADE.key, "99.0.0")

        val activity = launchMainActivity().get()

        assertTrue(waitForMainThread { activity.rootRouter!!.blockingModalRouter is ForceUpgradeRouter })
        assertNull(activity.rootRouter!!.loggedOutRouter)
    }

    @Test
    fun securityProviderFailureShowsTheSupportScreen() {
        ShadowProviderInstaller.failWith = ConnectionResult.SERVICE_MISSING

        val activity = launchMainActivity().get()

        assertTrue(waitForMainThread { activity.rootRouter!!.blockingModalRouter is UnbrandedSupportScreenRouter })
        assertNull(activity.rootRouter!!.loggedOutRouter)
    }

    @Test
    fun unsupportedOsShowsTheNoticeWithItsContactSupportLink() {
        // The application started before the test: its encrypted preferences (which need Android M) open first.
        SDK98point6Internal.component.persistenceService().getValue("Analytics.newInstall", Boolean::class.java).blockingGet()
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1)
        try {
            val activity = launchMainActivity().get()

            activity.await(R.id.customer_support_text_view).performClick()
            assertTrue(waitForMainThread { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_VIEW })
            assertNull(activity.rootRouter!!.loggedOutRouter)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }

    @Test
    fun finishedTourIsRememberedAndLeadsToLogin() {
        val first = launchMainActivity()
        val activity = first.get()
        val pager = activity.await(R.id.tour_pager) as ViewPager
        // Robolectric draws no frames, so the pager's smooth scroll is moved on here as drawing would.
        repeat(3) { activity.await(R.id.tour_next).performClick(); waitForMainThread(400) { pager.computeScroll(); false } }
        activity.await(R.id.login_phone_number)
        first.pause().stop().destroy()

        val again = launchMainActivity().get()

        again.await(R.id.login_phone_number)
        assertNull(again.shown(R.id.tour_pager))
    }

    @Test
    fun aDoubleTapOnTheTourGoesOnOnePage() {
        val activity = launchMainActivity().get()
        val pager = activity.await(R.id.tour_pager) as ViewPager

        activity.await(R.id.tour_next).performClick()
        waitForMainThread(150) { false }
        activity.await(R.id.tour_next).performClick()

        assertEquals(1, pager.currentItem)
    }

    @Test
    fun phoneLoginRefusesMalformedNumbersAndSendsTheNormalisedNumber() {
        val activity = launchMainActivity().get()
        activity.skipTour()
        val field = activity.await(R.id.login_phone_number) as EditText

        field.setText("555-01")
        waitForMainThread(200) { false }
        assertFalse(activity.shown(R.id.login_next_button)!!.isEnabled)

        activity.requestCode("(555) 555-0123", "+15555550123")

        val again = launchMainActivity().get()
        val remembered = again.await(R.id.login_phone_number) as EditText
        assertTrue(waitForMainThread { remembered.text.toString() == "(555) 555-0123" })
    }

    @Test
    fun codeRequestFailureShowsTheErrorBannerAndStaysOnThePhoneStep() {
        val activity = launchMainActivity().get()
        activity.skipTour()
        SignInState.of(StubServer.shared).sendingCodes = false
        try {
            (activity.await(R.id.login_phone_number) as EditText).setText("5555550177")
            assertTrue(waitForMainThread { activity.shown(R.id.login_next_button)?.isEnabled == true })
            activity.shown(R.id.login_next_button)!!.performClick()

            val title = activity.await(R.id.network_banner_title) as TextView
            assertEquals(activity.getString(R.string._986c_bad_network_title), title.text.toString())
            assertNull(activity.shown(R.id.login_auth_code))
        } finally {
            SignInState.of(StubServer.shared).sendingCodes = true
        }
    }

    @Test
    fun codeStepRefusesAWrongCodeThenLogsInAndResendGoesBack() {
        val activity = launchMainActivity().get()
        activity.skipTour()
        val phone = activity.requestCode("5555550199", "+15555550199")

        activity.submitCode("000000x")
        val code = activity.await(R.id.login_auth_code) as EditText
        assertTrue(waitForMainThread { code.error != null })

        activity.await(R.id.login_check_number_link).performClick()
        activity.await(R.id.login_phone_number)
        // A button takes a new tap only once its click throttle's window has passed, as a user's would.
        waitForMainThread(400) { false }
        activity.requestCode("5555550199", phone)
        activity.submitCode(SignInState.of(StubServer.shared).codeFor(phone)!!)
        assertTrue(waitForMainThread { activity.rootRouter!!.loggedInRouter != null })
    }

    @Test
    fun accessibilityStatementOpensFromThePhoneStepAndBackClosesIt() {
        val activity = launchMainActivity().get()
        activity.skipTour()
        val finePrint = activity.await(R.id.login_fine_print) as TextView

        val link = (finePrint.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).first() }
        link.onClick(finePrint)
        activity.await(R.id.inner_accessibility_statement_container)

        activity.await(R.id.accessibility_commitment_back_button).performClick()
        assertTrue(waitForMainThread(3_000) { activity.shown(R.id.inner_accessibility_statement_container) == null })
    }
}

/**
 * The start command: starts the app as its host would, with the stand-in server running. The
 * application is the manifest's, the activity the one the manifest's launcher intent names; then it
 * prints the screen's view tree and saves a screenshot to target/start-screenshot.png (a fresh install:
 * the tour), then the same after a stored session (target/start-screenshot-signed-in.png: logged in).
 *
 *     mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart : FromAppStart() {

    @Test
    fun start() = launchAndShow("start-screenshot.png")

    /** The same after a sign-in with the stand-in's code: the stored session is restored and logged-in shows. */
    @Test
    fun startWithStoredSession() {
        val first = launchMainActivity()
        first.get().skipTour()
        val phone = first.get().requestCode("5555550100", "+15555550100")
        first.get().submitCode(SignInState.of(StubServer.shared).codeFor(phone)!!)
        waitForMainThread { first.get().rootRouter!!.loggedInRouter != null }
        first.pause().stop().destroy()
        newProcess()

        launchAndShow("start-screenshot-signed-in.png")
    }

    private fun launchAndShow(screenshot: String) {
        println("stand-in server: ${StubServer.shared.url}")
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<out Activity>
        startWorkManager()
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        waitForMainThread(5_000) { false }

        val root = activity.window.decorView
        println("application: ${app.javaClass.name}, activity: ${activity.javaClass.name}")
        printTree(root, "")

        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/$screenshot").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
    }

    private fun printTree(view: View, indent: String) {
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val visibility = when (view.visibility) { View.VISIBLE -> ""; View.INVISIBLE -> " invisible"; else -> " gone" }
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$visibility$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), "$indent  ")
    }
}

/**
 * Runs the main looper, its clock moving with real time so animations end (and waits for the stand-in's
 * answers), until [condition] holds or time runs out.
 */
fun waitForMainThread(timeoutMs: Long = 30_000, condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return true
        if (System.currentTimeMillis() > end) return false
        Thread.sleep(20)
    }
}

/**
 * WorkManager for this test's application, as the work library's start-up provider makes it on a device
 * (Robolectric creates no manifest providers): in memory, running its work at once.
 */
fun startWorkManager() {
    val configuration = Configuration.Builder().setExecutor(SynchronousExecutor()).build()
    WorkManagerImpl.setDelegate(WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration,
        WorkManagerTaskExecutor(configuration.taskExecutor), true))
}

/** The screens launched by [launchMainActivity] that are still running. */
private val launched = mutableListOf<ActivityController<MainActivity>>()

/** Ends the test's process: its screens stop, so none of them answers into the next test. */
fun endProcess() {
    launched.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
    launched.clear()
    // The visit's requests under way end first: their answers go into the encounter state, which is static.
    if (EncounterServiceImpl.stateCache.value?.isPresent == true) {
        waitForQuiet(5_000)
        endEncounterService()
    }
}

/**
 * The ended process's encounter service no longer acts on the next test's visit: what it follows of the static
 * encounter state (its poller, its event-buffer post) is unsubscribed, and its poller's timer stops.
 */
private fun endEncounterService() {
    val poller = ReflectionHelpers.getField<Lazy<Any>>(SDK98point6Internal.component.encounterService(), "encounterPoller\$delegate")
    if (poller.isInitialized()) {
        ReflectionHelpers.getField<AtomicInteger>(poller.value, "subscriberCount").set(0)
        ReflectionHelpers.getField<Timer?>(poller.value, "timer")?.cancel()
    }
    ReflectionHelpers.getField<AtomicReference<Array<Disposable>>>(EncounterServiceImpl.stateCache, "subscribers").get().forEach { it.dispose() }
}

/** Waits until the stand-in has had no request for 300 ms and [condition] holds. */
fun waitForQuiet(timeoutMs: Long = 30_000, condition: () -> Boolean = { true }): Boolean {
    var requests = -1
    var quietSince = 0L
    return waitForMainThread(timeoutMs) {
        val now = StubServer.shared.requests.size
        if (now != requests) quietSince = System.currentTimeMillis()
        requests = now
        System.currentTimeMillis() - quietSince >= 300 && condition()
    }
}

/** What a new process of the app starts with: no screens, and the states it keeps in memory empty. */
fun newProcess() {
    launched.clear()
    AuthServiceImpl.stateCache.onNext(AuthServiceImpl.AuthState())
    ProfileServiceImpl.stateCache.onNext(Optional.absent())
    EncounterServiceImpl.stateCache.onNext(Optional.absent())
    // FileProvider keeps its roots for the process; each Robolectric test has its own data folder.
    ReflectionHelpers.getStaticField<MutableMap<*, *>>(FileProvider::class.java, "sCache").clear()
}

/** Launches MainActivity through the manifest's launcher intent, with the stand-in server running. */
fun launchMainActivity(): ActivityController<MainActivity> {
    StubServer.shared
    startWorkManager()
    val app = RuntimeEnvironment.getApplication()
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    return Robolectric.buildActivity(MainActivity::class.java, launch).setup().also { launched += it }
}

/** A view of the activity's current screen that is shown, or null. */
fun MainActivity.shown(id: Int): View? = findViewById<View>(id)?.takeIf { it.isShown }

fun MainActivity.await(id: Int): View {
    assertTrue("view ${resources.getResourceEntryName(id)} shown", waitForMainThread { shown(id) != null })
    return shown(id)!!
}

/** Goes past the tour (skip) to the phone step. */
fun MainActivity.skipTour() {
    await(R.id.tour_skip).performClick()
    await(R.id.login_phone_number)
}

/** Enters [typed] on the phone step and asks for a code; returns the number the stand-in got. */
fun MainActivity.requestCode(typed: String, expected: String): String {
    (await(R.id.login_phone_number) as EditText).setText(typed)
    assertTrue(waitForMainThread { shown(R.id.login_next_button)?.isEnabled == true })
    shown(R.id.login_next_button)!!.performClick()
    assertTrue("code sent to $expected", waitForMainThread { SignInState.of(StubServer.shared).codeFor(expected) != null })
    await(R.id.login_auth_code)
    return expected
}

/** Enters [code] on the code step and submits it. */
fun MainActivity.submitCode(code: String) {
    (await(R.id.login_auth_code) as EditText).setText(code)
    assertTrue(waitForMainThread { shown(R.id.login_submit_button)?.isEnabled == true })
    shown(R.id.login_submit_button)!!.performClick()
}
