/*
 * Runs app startup at the root: it attaches the exit overlay, records the launch, stops startup on
 * one SDK level with a deprecation screen, restores the saved session, and then passes control to
 * RootSetupAction. It combines connectivity and network-error streams into one banner state that
 * two subscriptions share. One subscription shows changes to NO_INTERNET or NONE. The other shows
 * ERROR and resets the banner to NONE once the state has gone four seconds without a new emission.
 * Back presses go to the logged-in router, then the logged-out router, then the fallback handler,
 * and the logged-out listener swaps the logged-out flow for the logged-in one.
 */
package com.fendetra.patientapp.core.root

import android.os.Build

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.NetworkBanner.NetworkBannerViewModel
import com.fendetra.patientapp.core.components.exit.BackButtonHandler
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.network.ConnectivityMonitor
import com.fendetra.patientapp.core.network.NetworkErrorService
import com.fendetra.patientapp.core.root.RootInteractor.NetworkBanner.ERROR
import com.fendetra.patientapp.core.root.RootInteractor.NetworkBanner.NONE
import com.fendetra.patientapp.core.root.RootInteractor.NetworkBanner.NO_INTERNET
import com.fendetra.patientapp.core.root.loggedout.LoggedOutInteractor
import com.fendetra.patientapp.core.sdk.patientidentifier.PatientIdentifierListenerInternal
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.IdentityService
import com.fendetra.patientapp.core.service.IntentLauncher
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.ReferralCodeService
import com.fendetra.patientapp.core.util.observables.combineLatestToPair
import com.fendetra.patientapp.core.util.observables.shareAndRepeatLast
import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor

import io.reactivex.Observable
import io.reactivex.Scheduler

import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RootInteractor
@Inject constructor() :
    Interactor<RootInteractor.RootPresenter, RootRouter>() {

  interface RootPresenter {
    fun showView()

    fun displayReferralSnackbar()

    fun showNetworkBanner(networkError: NetworkBanner)

    fun showSessionId(shortSessionId: String)

    val settingsLinkClicks: Observable<Unit>

    val errorBannerClicks: Observable<Unit>
  }

  @Inject lateinit var presenter: RootPresenter
  @Inject lateinit var authService: AuthService
  @Inject lateinit var identityService: IdentityService
  @Inject lateinit var intentLauncher: IntentLauncher
  @Inject lateinit var referralCodeService: ReferralCodeService
  @Inject lateinit var connectivityMonitor: ConnectivityMonitor
  @Inject lateinit var networkErrorService: NetworkErrorService
  @Inject lateinit var logger: Logger
  @Inject lateinit var analyticsService: AnalyticsService
  @Inject @CoreAppUrl lateinit var appOpenUrl: String
  @Inject @CoreSessionId lateinit var sessionId: String
  @Inject @CoreShouldShowSessionId @JvmField var shouldShowSessionId = false
  @Inject lateinit var backButtonHandler: BackButtonHandler
  @Inject @MainThreadScheduler lateinit var mainThreadScheduler: Scheduler
  @Inject @ComputationScheduler lateinit var computationScheduler: Scheduler
  @Inject lateinit var patientIdentifierListener: PatientIdentifierListenerInternal
  @Inject lateinit var blockingModalProviders: Set<RootBlockingModalProvider>

  override fun didBecomeActive(savedInstanceState: Bundle?) {
    router.attachExitOverlay()

    analyticsService.appLaunch(appOpenUrl)

    val currentSdk = Build.VERSION.SDK_INT
    // The check is an equality test, so it matches API level 22 (LOLLIPOP_MR1) only. On that level
    // the view is shown, all children are detached and startup returns early, so no auth or
    // network subscriptions are made.
    val isDeprecated = Build.VERSION_CODES.LOLLIPOP_MR1 == currentSdk
    logger.info("Android 5.x deprecation check currentSdk: $currentSdk, isDeprecated: $isDeprecated")
    if (isDeprecated) {
      logger.info("Attaching deprecation notice and ceasing startup.")
      presenter.showView()
      router.detachAll(withTransitions = true)
      router.attachDeprecationBuilder()
      return
    }

    if (referralCodeService.getReferralCode() != null) {
      presenter.displayReferralSnackbar()
    }

    // The restore result is delivered on the main thread and disposed with this interactor's
    // lifecycle. RootSetupAction receives this interactor.
    authService
        .restoreFromStorage(patientIdentifierListener.getPatientIdentifier())
        .observeOn(mainThreadScheduler)
        .`as`(autoDisposable<Any>(this))
        .subscribe(RootSetupAction(this))

    // Seeding both streams makes combineLatest emit at once as (true, false), which maps to NONE.
    // Without the seeds, nothing would emit until both sources had produced a value.
    val connectionChanges = connectivityMonitor.connectionChanges.startWith(true)
    val networkErrorChanges = networkErrorService.hasNetworkError.startWith(false)

    combineLatestToPair(connectionChanges, networkErrorChanges)
        .distinctUntilChanged()
        .`as`(autoDisposable(this))
        .subscribe { (isConnected, hasNetworkError) ->
          logger.info("Network state isConnected: $isConnected, hasNetworkError: $hasNetworkError")
        }

    // The no-internet banner takes priority over the error banner
    val networkBanner =
        combineLatestToPair(connectionChanges, networkErrorChanges).map { (isConnected, bannerError) ->
          when {
            // Disconnection is checked first, so (false, true) gives NO_INTERNET rather than
            // ERROR.
            isConnected.not() -> NO_INTERNET
            bannerError -> ERROR
            else -> NONE
          }
        }

    // Both subscriptions below read this one derived stream, so the mapping is not built twice.
    val sharedNetworkBanner = networkBanner.shareAndRepeatLast()

    // ERROR is dropped here because the next subscription shows it. A sequence of NONE, ERROR,
    // NONE still redraws NONE, since the filter runs after distinctUntilChanged.
    sharedNetworkBanner
        .distinctUntilChanged()
        .filter { it != ERROR }
        .observeOn(mainThreadScheduler)
        .`as`(autoDisposable(this))
        .subscribe { presenter.showNetworkBanner(it) }

    // The error banner is hidden once the state stayed at ERROR for a few seconds
    sharedNetworkBanner
        .observeOn(mainThreadScheduler)
        .doOnNext { if (it == ERROR) presenter.showNetworkBanner(it) }
        .debounce(TIME_TO_DISPLAY_ERROR_MESSAGE.toLong(), TimeUnit.SECONDS, computationScheduler)
        .filter { it == ERROR }
        .observeOn(mainThreadScheduler)
        .`as`(autoDisposable(this))
        .subscribe { presenter.showNetworkBanner(NONE) }

    // For a session id of length 10, the substring starts at index 6 and yields its last 4
    // characters.
    if (shouldShowSessionId) {
      val sessionIdBeginsAt: Int = sessionId.length - SESSION_SHORT_ID_LENGTH
      val shortSessionId: String = sessionId.substring(sessionIdBeginsAt)
      presenter.showSessionId(shortSessionId)
    }

    // A settings-link click opens the network settings, and an error-banner click dismisses the
    // banner by showing NONE.
    presenter.settingsLinkClicks
        .`as`(autoDisposable(this))
        .subscribe { intentLauncher.startNetworkSettingsIntent() }
    presenter.errorBannerClicks
        .`as`(autoDisposable(this))
        .subscribe { presenter.showNetworkBanner(NONE) }
  }

  // Children are asked in a fixed order, and the fallback handler runs only when neither consumes
  // the press. The method always returns true, so every press counts as handled here.
  override fun handleBackPress(): Boolean {
    if (router.loggedInRouter?.handleBackPress() == true) {
      return true
    }

    if (router.loggedOutRouter?.handleBackPress() == true) {
      return true
    }

    backButtonHandler.processUnhandledBackPress()
    return true
  }

  // The view is shown only on the logged-in branch. On the logged-out branch it appears later
  // through finishedLoading or loggedIn.
  fun attachNextRouter() {
    val accountId = identityService.accountId
    if (accountId != null) {
      presenter.showView()
      router.attachLoggedIn(accountId)
    } else {
      router.attachLoggedOut()
    }
  }

  // It is an inner class so that its callbacks can reach this interactor's presenter and router.
  inner class LoggedOutListener : LoggedOutInteractor.Listener {
    override fun loggedIn(accountId: String) {
      presenter.showView()
      // The logged-out child is detached before the logged-in child is attached, so the two are
      // never attached together.
      router.detachLoggedOut(true)
      router.attachLoggedIn(accountId)
    }

    override fun finishedLoading() {
      presenter.showView()
    }
  }

  // NONE keeps the default null view model, meaning no banner content.
  enum class NetworkBanner(
    val viewModel: NetworkBannerViewModel? = null
  ) {
    NO_INTERNET(
        NetworkBannerViewModel(
            icon = R.drawable._986c_ic_portable_wifi_off_black_24dp,
            title = R.string._986c_no_network_title,
            body = R.string._986c_no_network_body,
            clickableLink = R.string._986c_no_network_cta
        )
    ),
    ERROR(
        NetworkBannerViewModel(
            icon = R.drawable._986c_ic_error_black,
            title = R.string._986c_bad_network_title,
            body = R.string._986c_bad_network_body
        )
    ),
    NONE
  }

  companion object {

    /**
     * This is the number of trailing characters of the session id that are shown.
     */
    const val SESSION_SHORT_ID_LENGTH = 4
    /**
     * This is in seconds, as passed to debounce. Each new emission restarts the wait, so ERROR
     * must go this long without a change before it is cleared.
     */
    const val TIME_TO_DISPLAY_ERROR_MESSAGE = 4
  }
}
